/*
 * Debug printing helpers that write values to standard output, each line prefixed with the calling
 * file's name (minus ".java") and line number taken from the current stack trace. Every public
 * method returns at once unless the static flag enable is set. The labeled overloads log(String s,
 * X... f) put s into the shared field slabel, print the caller prefix themselves, then call the
 * matching unlabeled overload. That overload sees the non-empty slabel, prints it in red instead
 * of a second prefix, and resets slabel to "". Scene-graph overloads walk libGDX nodes, node parts
 * and model materials to print their structure.
 */
package com.jalnetor.myguppy.util;

import com.badlogic.gdx.ai.utils.random.ConstantFloatDistribution;
import com.badlogic.gdx.ai.utils.random.FloatDistribution;
import com.badlogic.gdx.ai.utils.random.TriangularFloatDistribution;
import com.badlogic.gdx.ai.utils.random.UniformFloatDistribution;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.model.MeshPart;
import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.graphics.g3d.model.NodePart;
import com.badlogic.gdx.math.Matrix3;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;
import com.jalnetor.myguppy.util.forPrint.forPrintMaterial;
import com.jalnetor.myguppy.util.math.Euler;

import java.awt.Color;

public class console {
    /**
     * Gate for all output, read first by every public method; as a static boolean it starts false,
     * so nothing prints until code sets it to true.
     */
    static boolean enable;

    public static void log(String f){
        if(!enable) return;
        // Index 0 of the trace is this method's own frame and index 1 is whoever called it, so the
        // prefix names the caller's file and line rather than this class.
        StackTraceElement currentFrame = new Exception().getStackTrace()[1];
        String className = currentFrame.getFileName();
        System.out.print(className.replace(".java",""));
        System.out.print("-"+currentFrame.getLineNumber()+": ");
        // Unlike the other plain overloads, this one never reads or clears slabel; a single String
        // argument resolves here rather than to the varargs form, because Java tries fixed-arity
        // matches first.
        System.out.print(f+",");
        System.out.println("");
    }
    /**
     * Takes two or more plain strings; a String followed by numbers or vectors resolves instead to
     * a labeled overload further down, because a number cannot match a String parameter.
     */
    public static void log(String... f){
        if(!enable) return;
        StackTraceElement currentFrame = new Exception().getStackTrace()[1];
        String className = currentFrame.getFileName();
        System.out.print(className.replace(".java",""));
        System.out.print("-"+currentFrame.getLineNumber()+": ");
        // Each element is followed by a comma, so log("a","b") prints "a,b," after the prefix.
        for(String a: f){
            System.out.print(a+",");
        }
        System.out.println("");
    }
    /**
     * Shared body for floats, reached both directly and from log(String, float...); the branch on
     * slabel decides whether the location prefix or the label is printed.
     */
    public static void log(float... f){
        if(!enable) return;
        // An empty slabel means a direct call, so the caller's location is printed here; a
        // non-empty slabel means a labeled wrapper has already printed the location, and frame 1
        // here would only point back into console.
        if(slabel.equals("")){
            StackTraceElement currentFrame = new Exception().getStackTrace()[1];
            String className = currentFrame.getFileName();

            System.out.print(className.replace(".java",""));
            System.out.print("-"+currentFrame.getLineNumber()+": ");
        }
        else{
            // The ANSI escape 31 turns the label red and escape 0 resets the colour, so only the
            // label text is coloured; log("speed", 2f) prints "Fish-10: " then a red "speed " then
            // "2.0,".
            System.out.print("\u001B[31m"+ slabel+ " \u001B[0m");
        }

        for(float a: f){
            System.out.print(a+",");
        }
        System.out.println("");
        // Clearing the label here means the next direct call falls back to the location prefix;
        // without it, a stale label would replace the prefix on a later call.
        slabel="";
    }
    /**
     * Double arguments land here, so an unsuffixed literal such as 1.5 prints as "1.5," through
     * this overload rather than the float one.
     */
    public static void log(double... f){
        if(!enable) return;
        if(slabel.equals("")){
            StackTraceElement currentFrame = new Exception().getStackTrace()[1];
            String className = currentFrame.getFileName();

            System.out.print(className.replace(".java",""));
            System.out.print("-"+currentFrame.getLineNumber()+": ");
        }
        else{
            System.out.print("\u001B[31m"+ slabel+ " \u001B[0m");
        }

        for(double a: f){
            System.out.print(a+",");
        }
        System.out.println("");
        slabel="";
    }
    /**
     * When only ints are passed, Java picks this overload over the float and double ones as the
     * most specific, so log(3) prints "3," and not "3.0,".
     */
    public static void log(int... f){
        if(!enable) return;
        if(slabel.equals("")){
            StackTraceElement currentFrame = new Exception().getStackTrace()[1];
            String className = currentFrame.getFileName();

            System.out.print(className.replace(".java",""));
            System.out.print("-"+currentFrame.getLineNumber()+": ");
        }
        else{
            System.out.print("\u001B[31m"+ slabel+ " \u001B[0m");
        }

        for(int a: f){
            System.out.print(a+",");
        }
        System.out.println("");
        slabel="";
    }
    /**
     * Booleans print as "true," or "false," after the same prefix-or-label choice.
     */
    public static void log(boolean... f){
        if(!enable) return;
        if(slabel.equals("")){
            StackTraceElement currentFrame = new Exception().getStackTrace()[1];
            String className = currentFrame.getFileName();

            System.out.print(className.replace(".java",""));
            System.out.print("-"+currentFrame.getLineNumber()+": ");
        }
        else{
            System.out.print("\u001B[31m"+ slabel+ " \u001B[0m");
        }

        for(boolean a: f){
            System.out.print(a+",");
        }
        System.out.println("");
        slabel="";
    }
    /**
     * Each vector prints as "(x, y, z)" with no separator between vectors, e.g. two vectors give
     * "(1.0, 2.0, 3.0)(4.0, 5.0, 6.0)".
     */
    public static void log(Vector3... f){
        if(!enable) return;
        if(slabel.equals("")){
            StackTraceElement currentFrame = new Exception().getStackTrace()[1];
            String className = currentFrame.getFileName();

            System.out.print(className.replace(".java",""));
            System.out.print("-"+currentFrame.getLineNumber()+": ");
        }
        else{
            System.out.print("\u001B[31m"+ slabel+ " \u001B[0m");
        }

        for(Vector3 a: f){
            System.out.print("("+a.x+", "+a.y+", "+a.z+")");
        }
        System.out.println("");
        slabel="";
    }
    /**
     * Same layout as the Vector3 overload with two components, e.g. "(0.5, 1.0)".
     */
    public static void log(Vector2... f){
        if(!enable) return;
        if(slabel.equals("")){
            StackTraceElement currentFrame = new Exception().getStackTrace()[1];
            String className = currentFrame.getFileName();

            System.out.print(className.replace(".java",""));
            System.out.print("-"+currentFrame.getLineNumber()+": ");
        }
        else{
            System.out.print("\u001B[31m"+ slabel+ " \u001B[0m");
        }

        for(Vector2 a: f){
            System.out.print("("+a.x+", "+a.y+")");
        }
        System.out.println("");
        slabel="";
    }
    /**
     * Relies on libGDX Matrix3.toString, which lays out the matrix rows.
     */
    public static void log(Matrix3... f){
        if(!enable) return;
        if(slabel.equals("")){
            StackTraceElement currentFrame = new Exception().getStackTrace()[1];
            String className = currentFrame.getFileName();

            System.out.print(className.replace(".java",""));
            System.out.print("-"+currentFrame.getLineNumber()+": ");
        }
        else{
            System.out.print("\u001B[31m"+ slabel+ " \u001B[0m");
        }

        for(Matrix3 a: f){
            System.out.print(a.toString());
            System.out.print("");
        }
        System.out.println("");
        slabel="";
    }
    /**
     * Spelled with its full package name because the simple name Matrix3 already refers to the
     * imported libGDX class.
     */
    public static void log(com.jalnetor.myguppy.util.math.Matrix3... f){
        if(!enable) return;
        if(slabel.equals("")){
            StackTraceElement currentFrame = new Exception().getStackTrace()[1];
            String className = currentFrame.getFileName();

            System.out.print(className.replace(".java",""));
            System.out.print("-"+currentFrame.getLineNumber()+": ");
        }
        else{
            System.out.print("\u001B[31m"+ slabel+ " \u001B[0m");
        }

        for(com.jalnetor.myguppy.util.math.Matrix3 a: f){
            System.out.print(a.toString());
            System.out.print("");
        }
        System.out.println("");
        slabel="";
    }
    /**
     * Like the Matrix3 overloads, the text comes entirely from each matrix's own toString.
     */
    public static void log(Matrix4... f){
        if(!enable) return;
        if(slabel.equals("")){
            StackTraceElement currentFrame = new Exception().getStackTrace()[1];
            String className = currentFrame.getFileName();

            System.out.print(className.replace(".java",""));
            System.out.print("-"+currentFrame.getLineNumber()+": ");
        }
        else{
            System.out.print("\u001B[31m"+ slabel+ " \u001B[0m");
        }

        for(Matrix4 a: f){
            System.out.print(a.toString());
            System.out.print("");
        }
        System.out.println("");
        slabel="";
    }

    /**
     * Output comes from the project's Euler.toString, with nothing between consecutive values.
     */
    public static void log(Euler... f){
        if(!enable) return;
        if(slabel.equals("")){
            StackTraceElement currentFrame = new Exception().getStackTrace()[1];
            String className = currentFrame.getFileName();

            System.out.print(className.replace(".java",""));
            System.out.print("-"+currentFrame.getLineNumber()+": ");
        }
        else{
            System.out.print("\u001B[31m"+ slabel+ " \u001B[0m");
        }

        for(Euler a: f){
            System.out.print(a.toString());

        }
        System.out.println("");
        slabel="";
    }

    /**
     * Components are formatted here explicitly rather than through toString, giving e.g.
     * "Quaternion{x=0.0,y=0.0,z=0.0,w=1.0}".
     */
    public static void log(Quaternion... f){
        if(!enable) return;
        if(slabel.equals("")){
            StackTraceElement currentFrame = new Exception().getStackTrace()[1];
            String className = currentFrame.getFileName();

            System.out.print(className.replace(".java",""));
            System.out.print("-"+currentFrame.getLineNumber()+": ");
        }
        else{
            System.out.print("\u001B[31m"+ slabel+ " \u001B[0m");
        }

        for(Quaternion a: f){
            System.out.print("Quaternion{x="+a.x+",y="+a.y+",z="+a.z+",w="+a.w+"}");
        }
        System.out.println("");
        slabel="";
    }

    /**
     * Prints one node over three lines: its id, then its global and its local transform matrices.
     */
    public static void log(Node f){
        if(!enable) return;
        if(slabel.equals("")){
            StackTraceElement currentFrame = new Exception().getStackTrace()[1];
            String className = currentFrame.getFileName();

            System.out.print(className.replace(".java",""));
            System.out.print("-"+currentFrame.getLineNumber()+": ");
        }
        else{
            System.out.print("\u001B[31m"+ slabel+ " \u001B[0m");
        }


        // println here ends the line that holds the prefix or label, so the id shares that line
        // and the two transforms follow on lines of their own.
        System.out.println("id:"+f.id);
        System.out.println("globalTransform:"+f.globalTransform.toString());
        System.out.println("localTransform:"+f.localTransform.toString());
        slabel="";
    }

    /**
     * Lists the instance's materials; unlike the other overloads it adds no line break after the
     * prefix or label, so the first material line continues that line.
     */
    public static void log(ModelInstance f){

        if(!enable) return;
        if(slabel.equals("")){
            StackTraceElement currentFrame = new Exception().getStackTrace()[1];
            String className = currentFrame.getFileName();

            System.out.print(className.replace(".java",""));
            System.out.print("-"+currentFrame.getLineNumber()+": ");
        }
        else{
            System.out.print("\u001B[31m"+ slabel+ " \u001B[0m");
        }

        // Each material is wrapped in forPrintMaterial, and its id is printed on an indented line
        // before seeObject is called on the wrapper.
        for (int i = 0; i < f.materials.size; i++) {
            forPrintMaterial material = new forPrintMaterial(f.materials.get(i));
            System.out.println("  Material:"+material.id);
            material.seeObject();
        }
        slabel="";
    }

    /**
     * These are AWT colours, not libGDX ones, printed through their own toString with nothing
     * between them.
     */
    public static void log(Color... f){

        if(!enable) return;
        if(slabel.equals("")){
            StackTraceElement currentFrame = new Exception().getStackTrace()[1];
            String className = currentFrame.getFileName();

            System.out.print(className.replace(".java",""));
            System.out.print("-"+currentFrame.getLineNumber()+": ");
        }
        else{
            System.out.print("\u001B[31m"+ slabel+ " \u001B[0m");
        }

        for (Color i : f) {
            System.out.print(i.toString());
        }

        System.out.println("");
        slabel="";
    }

    /**
     * Dumps a node tree; it ignores slabel entirely, so a pending label is neither printed nor
     * cleared by this call.
     */
    public static void log(Array<Node> f){
        if(!enable) return;

        StackTraceElement currentFrame = new Exception().getStackTrace()[1];
        String className = currentFrame.getFileName();

        System.out.print(className.replace(".java",""));
        System.out.print("-"+currentFrame.getLineNumber()+": ");

        // The header is red and ends its line, so each "node i" line and the part details below it
        // start on fresh lines.
        System.out.println("\u001B[31m node structure \u001B[0m");
        for (int i = 0; i < f.size; i++) {
            System.out.println("node "+i);
            // Passing 0 as the depth gives the first level of parts one indent step, because
            // printParts adds 1 before it indents.
            printParts(f.get(i),0);
        }
    }
    // Prints mesh, material and bone info of each node part, then recurses into children with deeper indentation.
    private static void printParts (Node f,int deep) {
        // The depth is raised before use and the raised value is passed to children, so parts at
        // nesting level k get 3·k spaces: 3 for a root node's parts, 6 for its children's.
        deep +=1;
        final int n = f.parts.size;
        for (int i = 0; i < n; i++) {
            final NodePart nodePart = f.parts.get(i);
            final ArrayMap<Node, Matrix4> invBoneBindTransforms = nodePart.invBoneBindTransforms;
            MeshPart meshPart = nodePart.meshPart;
            Material material = nodePart.material;
            String bonesString = "bones:", meshString = "mesh:",materialString="material:";
            // Each loop pass prepends three spaces to all three labels; with deep=2 the mesh line
            // reads "      mesh:" followed by the name.
            for(int j =0;j<deep;j++){
                bonesString = "   "+bonesString;
                meshString= "   "+meshString;
                materialString="   "+materialString;
            }
            // " o" marks a part that has inverse bone bind transforms and " x" a part whose map is
            // null.
            String bones = invBoneBindTransforms == null ? " x"  :  " o";
            String mesh;
            String materialName;
            // Parts without an id fall back to toString so the line is never blank; the material
            // name below uses the same fallback.
            if(meshPart.id!=null)
                mesh = meshPart.id;
            else
                mesh = meshPart.toString();

            if(material.id!=null)
                materialName = material.id;
            else
                materialName = material.toString();

            System.out.println(meshString+mesh);
            System.out.println(materialString+materialName);
            System.out.println(bonesString+bones);

        }
        // Children are visited only after all of this node's parts are printed, which gives a
        // depth-first listing.
        for (int i = 0, n1 = f.getChildCount(); i < n1; i++)
            printParts(f.getChild(i),deep);
    }

    /**
     * Label handed from a labeled overload to the matching unlabeled one; an empty string means no
     * label is pending.
     */
    static String slabel="";
    /**
     * Labeled form: the label is stored before delegating, and the unlabeled call prints it and
     * then clears it.
     */
    public static void log(String s,float... f){
        if(!enable) return;
        slabel=s;
        // The prefix is printed here because inside the delegated call frame 1 would be this
        // method in console.java, not the real caller.
        StackTraceElement currentFrame = new Exception().getStackTrace()[1];
        String className = currentFrame.getFileName();
        System.out.print(className.replace(".java",""));
        System.out.print("-"+currentFrame.getLineNumber()+": ");
        // Resolves to log(float...), since f is already a float array.
        console.log(f);
    }
    public static void log(String s,double... f){
        if(!enable) return;
        slabel=s;
        StackTraceElement currentFrame = new Exception().getStackTrace()[1];
        String className = currentFrame.getFileName();
        System.out.print(className.replace(".java",""));
        System.out.print("-"+currentFrame.getLineNumber()+": ");
        console.log(f);
    }
    /**
     * Like the unlabeled version, this int form wins over the float and double labeled forms when
     * every value after the label is an int.
     */
    public static void log(String s,int... f){
        if(!enable) return;
        slabel=s;
        StackTraceElement currentFrame = new Exception().getStackTrace()[1];
        String className = currentFrame.getFileName();
        System.out.print(className.replace(".java",""));
        System.out.print("-"+currentFrame.getLineNumber()+": ");
        console.log(f);
    }
    public static void log(String s,boolean... f){
        if(!enable) return;
        slabel=s;
        StackTraceElement currentFrame = new Exception().getStackTrace()[1];
        String className = currentFrame.getFileName();
        System.out.print(className.replace(".java",""));
        System.out.print("-"+currentFrame.getLineNumber()+": ");
        console.log(f);
    }
    public static void log(String s,Vector3... f){
        if(!enable) return;
        slabel=s;
        StackTraceElement currentFrame = new Exception().getStackTrace()[1];
        String className = currentFrame.getFileName();
        System.out.print(className.replace(".java",""));
        System.out.print("-"+currentFrame.getLineNumber()+": ");
        console.log(f);
    }
    public static void log(String s,Vector2... f){
        if(!enable) return;
        slabel=s;
        StackTraceElement currentFrame = new Exception().getStackTrace()[1];
        String className = currentFrame.getFileName();
        System.out.print(className.replace(".java",""));
        System.out.print("-"+currentFrame.getLineNumber()+": ");
        console.log(f);
    }
    public static void log(String s,Matrix3... f){
        if(!enable) return;
        slabel=s;
        StackTraceElement currentFrame = new Exception().getStackTrace()[1];
        String className = currentFrame.getFileName();
        System.out.print(className.replace(".java",""));
        System.out.print("-"+currentFrame.getLineNumber()+": ");
        console.log(f);
    }
    public static void log(String s,Matrix4... f){
        if(!enable) return;
        slabel=s;
        StackTraceElement currentFrame = new Exception().getStackTrace()[1];
        String className = currentFrame.getFileName();
        System.out.print(className.replace(".java",""));
        System.out.print("-"+currentFrame.getLineNumber()+": ");
        console.log(f);
    }
    public static void log(String s,Euler... f){
        if(!enable) return;
        slabel=s;
        StackTraceElement currentFrame = new Exception().getStackTrace()[1];
        String className = currentFrame.getFileName();
        System.out.print(className.replace(".java",""));
        System.out.print("-"+currentFrame.getLineNumber()+": ");
        console.log(f);
    }
    public static void log(String s,Quaternion... f){
        if(!enable) return;
        slabel=s;
        StackTraceElement currentFrame = new Exception().getStackTrace()[1];
        String className = currentFrame.getFileName();
        System.out.print(className.replace(".java",""));
        System.out.print("-"+currentFrame.getLineNumber()+": ");
        console.log(f);
    }

    /**
     * The label and prefix land on the same line as the node's id, because the delegated call
     * prints the id with println.
     */
    public static void log(String s,Node f){
        if(!enable) return;
        slabel=s;
        StackTraceElement currentFrame = new Exception().getStackTrace()[1];
        String className = currentFrame.getFileName();
        System.out.print(className.replace(".java",""));
        System.out.print("-"+currentFrame.getLineNumber()+": ");
        console.log(f);
    }

    /**
     * Materials from the delegated call follow the label on the same line, since that overload
     * adds no line break first.
     */
    public static void log(String s,ModelInstance f){
        if(!enable) return;
        slabel=s;
        StackTraceElement currentFrame = new Exception().getStackTrace()[1];
        String className = currentFrame.getFileName();
        System.out.print(className.replace(".java",""));
        System.out.print("-"+currentFrame.getLineNumber()+": ");
        console.log(f);
    }

    public static void log(String s,Color... f){
        if(!enable) return;
        slabel=s;
        StackTraceElement currentFrame = new Exception().getStackTrace()[1];
        String className = currentFrame.getFileName();
        System.out.print(className.replace(".java",""));
        System.out.print("-"+currentFrame.getLineNumber()+": ");
        console.log(f);
    }

    /**
     * Describes each distribution by its parameters rather than by its sampled values, after the
     * usual prefix-or-label choice.
     */
    public static void log(FloatDistribution... f){
        if(!enable) return;
        if(slabel.equals("")){
            StackTraceElement currentFrame = new Exception().getStackTrace()[1];
            String className = currentFrame.getFileName();
            System.out.print(className.replace(".java",""));
            System.out.print("-"+currentFrame.getLineNumber()+": ");
        }
        else{
            System.out.print("\u001B[31m"+ slabel+ " \u001B[0m");
        }
        for(FloatDistribution a: f){
            // The three known libGDX float distribution types are checked in turn; any other type
            // falls through to its toString.
            if(a instanceof ConstantFloatDistribution){
                System.out.print("constant:"+((ConstantFloatDistribution) a).getValue());}
            else if(a instanceof UniformFloatDistribution){
                // A uniform distribution from 1 to 3 prints as "uniform: high_3.0,low_1.0", with
                // high before low.
                System.out.print("uniform: high_"+((UniformFloatDistribution) a).getHigh()+","+
                                     "low_"+((UniformFloatDistribution) a).getLow());
            }
            else if(a instanceof TriangularFloatDistribution){
                System.out.print("triangular:high_"+((TriangularFloatDistribution) a).getHigh()+","+
                                     "low_"+((TriangularFloatDistribution) a).getLow()+","+
                                     "mode_"+((TriangularFloatDistribution) a).getMode());
            }
            else{System.out.print(a.toString());}


        }
        System.out.println("");
        slabel="";
    }

    /**
     * Routes to the FloatDistribution overload, so the label replaces that overload's own location
     * prefix.
     */
    public static void log(String s,FloatDistribution... f){
        if(!enable) return;
        slabel=s;
        StackTraceElement currentFrame = new Exception().getStackTrace()[1];
        String className = currentFrame.getFileName();
        System.out.print(className.replace(".java",""));
        System.out.print("-"+currentFrame.getLineNumber()+": ");
        console.log(f);
    }


    /**
     * Prints any single object with the caller prefix; it neither reads nor clears slabel.
     */
    public static void logn(Object a){
        if(!enable) return;
        StackTraceElement currentFrame = new Exception().getStackTrace()[1];
        String className = currentFrame.getFileName();
        System.out.print(className.replace(".java",""));
        System.out.print("-"+currentFrame.getLineNumber()+": ");
        // A null argument prints the text "null ," instead of calling toString, so logging a null
        // reference does not throw here.
        if(a==null){
            System.out.print("null ,");
        }
        else
        System.out.print(a.toString()+",");
        System.out.println("");
    }
}
