/*
 * Screen that composites four PNG layers onto a base image with Java AWT and writes the result to
 * external storage, then shows one textured, animated guppy in a zero-gravity Bullet world under a
 * HUD with two image buttons. The constructor does all setup in a fixed order: HUD, Bullet,
 * lights, camera, physics world, image compositing, then the model with its materials, rigid body
 * and animation controllers. Each frame, render steps physics, draws the models and their bounding
 * boxes, draws the HUD, then advances the animations. dispose deletes the physics world before the
 * models whose bodies it holds.
 */
package com.jalnetor.myguppy.scene.geneNtexture;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.environment.DirectionalLight;
import com.badlogic.gdx.graphics.g3d.environment.PointLight;
import com.badlogic.gdx.graphics.g3d.environment.SpotLight;
import com.badlogic.gdx.graphics.g3d.utils.AnimationController;
import com.badlogic.gdx.graphics.g3d.utils.CameraInputController;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.bullet.Bullet;
import com.badlogic.gdx.physics.bullet.collision.ContactListener;
import com.badlogic.gdx.physics.bullet.collision.btCollisionObject;
import com.badlogic.gdx.physics.bullet.collision.btCompoundShape;
import com.badlogic.gdx.physics.bullet.dynamics.btRigidBody;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.jalnetor.myguppy.global.GUPPY;
import com.jalnetor.myguppy.object.Guppy;
import com.jalnetor.myguppy.object.ProtoModel;
import com.jalnetor.myguppy.object.SteerModel;
import com.jalnetor.myguppy.physics.world.Dynamics_level0;
import com.jalnetor.myguppy.physics.world.World_set;
import com.jalnetor.myguppy.util.HTML;
import com.jalnetor.myguppy.util.Img;
import com.jalnetor.myguppy.util.console;
import com.jalnetor.myguppy.util.shader.Environment;
import com.jalnetor.myguppy.util.shader.ModelBatch;
import com.jalnetor.myguppy.util.shader.MultiTextureAttribute;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import javax.imageio.event.IIOWriteProgressListener;
import javax.imageio.stream.ImageOutputStream;

public class textureTest2 extends InputAdapter implements Screen {

    /**
     * Bounding-box instances of the models; render draws them in the same batch pass as the
     * models, and the constructor passes them to the environment.
     */
    Array<ModelInstance> boundings = new Array<ModelInstance>();
    Model model, mmm;
    Guppy modelA, modelB;
    /**
     * Holds up to 16 guppies, but the constructor's loop fills only index 0.
     */
    Guppy[] modelC = new Guppy[16];
    ShaderProgram shader;
    /**
     * Four looping controllers per guppy, all advanced at the end of each render call.
     */
    private Array<AnimationController> animationControllers = new Array<AnimationController>();
    ShapeRenderer shapeRenderer;
    /**
     * The stretch viewport is sized to the screen once, at construction, and resize does not
     * change it.
     */
    private HTML html = new HTML(new StretchViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()));
    SpriteBatch batch;
    Texture texture;
    btCompoundShape CCC;
    ModelInstance Ex1;
    protected AssetManager assets;
    protected boolean loading;
    /** Model 렌더링 관련 **/

    ModelBatch modelBatch;
    Environment environment;
    PerspectiveCamera cam;
    CameraInputController camController;
    MyContactListener contactListener;

    /** Physics 관련 **/
    World_set wset;
    Array<Guppy> instances;

    public textureTest2(){
        html.setFontSize(GUPPY.font_size);

        Img menu = new Img(Gdx.files.internal("img/menu_btn.png"));
        menu.size(html.rem(3f),html.rem(3f));
        html.addActor(menu);
        // Coordinates use html.rem, so this button sits 2.5 rem from the left and 2.5 rem below
        // the top edge, and the back button below it sits 2.5 rem from the bottom.
        menu.setPosition(html.rem(2.5f),Gdx.graphics.getHeight()-html.rem(2.5f));

        Img back = new Img(Gdx.files.internal("img/back.png"));
        back.size(html.rem(3f),html.rem(3f));
        html.addActor(back);
        back.setPosition(html.rem(2.5f),html.rem(2.5f));

        batch = new SpriteBatch();
        texture = new Texture(Gdx.files.internal("badlogic.jpg"));

        // Must run before any Bullet object is created; the contact listener, the world and the
        // guppy's rigid body all come after it.
        Bullet.init();

        modelBatch = new ModelBatch();

        environment = new Environment();
        environment.set(new ColorAttribute(ColorAttribute.AmbientLight, 0.4f, 0.4f, 0.4f, 1f));
        DirectionalLight light = new DirectionalLight();
        // The arguments are the light colour and its direction vector (20, 20, 1).
        light.set(Color.WHITE, 20f, 20f, 1f);
        environment.add(light, boundings);

        PointLight pointLight1 = new PointLight();
        pointLight1.intensity = 100f;
        // A libGDX light colour starts as black, so adding white makes it full white.
        pointLight1.color.add(Color.WHITE);
        pointLight1.setPosition(new Vector3(10,10,10));

        PointLight pointLight2 = new PointLight();
        pointLight2.intensity = 100f;
        pointLight2.color.add(Color.WHITE);
        pointLight2.setPosition(new Vector3(-10,10,10));

        PointLight pointLight3 = new PointLight();
        pointLight3.intensity = 100f;
        pointLight3.color.add(Color.WHITE);
        pointLight3.setPosition(new Vector3(0,0,-10));

        PointLight pointLight4 = new PointLight();
        pointLight4.intensity = 100f;
        pointLight4.color.add(Color.WHITE);
        pointLight4.setPosition(new Vector3(-15,0,0));

        SpotLight boxLight = new SpotLight();
        // Arguments are colour, position (10,10,10), direction (-1,-1,-1), intensity 200, cutoff
        // angle 0.7 and exponent 0.7.
        boxLight.set(Color.WHITE, 10,10,10, -1,-1,-1,200,0.7f,0.7f);
        environment.addAxe(boundings);

        // A 67-degree field of view with the screen size as viewport; update must follow the field
        // changes so the view and projection matrices are recomputed.
        cam = new PerspectiveCamera(67, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        cam.position.set(0f, 2f, 18f);
        cam.lookAt(-2.5f,0f,0f);
        cam.near = 1f;
        cam.far = 300f;
        cam.update();

        camController = new CameraInputController(cam);
        // The camera controller becomes the only input processor, so this class's own InputAdapter
        // methods are not registered here.
        Gdx.input.setInputProcessor(camController);

        contactListener = new MyContactListener();
        wset = new Dynamics_level0();
        // A zero vector for gravity leaves bodies where they are placed unless something else
        // moves them.
        wset.setGravity(new Vector3());
        instances = new Array<Guppy>();

        // Base image that the layers are painted onto; the composite is later written out as-is.
        InputStream backStream = Gdx.files.internal("maketexture/nothing.png").read();
        BufferedImage back_cv = null;
        try {
            back_cv = ImageIO.read(backStream);
        } catch (Exception e) {
            console.log("aaa");
        }

        // If reading the base image failed, only a log line was written and back_cv is still null
        // here, so getGraphics throws.
        Graphics2D gr = (Graphics2D) back_cv.getGraphics();

        Array<String> layerNames = new Array<String>();
        // Builds the names photoshop/a1/texture0 through texture3.
        for(int p=0;p<4;p++) {
            layerNames.add("photoshop/a1/texture"+p);
        }

        // Layers are drawn in list order, each scaled to 1024x1024 at the origin, so a later layer
        // covers earlier ones wherever it is opaque; a layer that fails to read is skipped after a
        // stack trace.
        for(int p=0;p<layerNames.size;p++) {
            BufferedImage layerImage;
            InputStream layerStream = Gdx.files.internal("maketexture/"+layerNames.get(p)+".png").read();
            try {
                layerImage = ImageIO.read(layerStream);
                gr.drawImage(layerImage, 0,0,1024,1024, null);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // image writer 와 output stream 얻기
        ImageWriter imageWriter = ImageIO.getImageWritersBySuffix("PNG").next();
        // Only imageComplete does anything, logging once the write finishes; the other callbacks
        // are left empty.
        IIOWriteProgressListener listener = new IIOWriteProgressListener() {
            @Override
            public void imageStarted(ImageWriter source, int imageIndex) {
            }

            @Override
            public void imageProgress(ImageWriter source, float percentageDone) {

            }

            @Override
            public void imageComplete(ImageWriter source) {
                console.log("저장되었습니다.");
            }

            @Override
            public void thumbnailStarted(ImageWriter source, int imageIndex, int thumbnailIndex) {

            }

            @Override
            public void thumbnailProgress(ImageWriter source, float percentageDone) {

            }

            @Override
            public void thumbnailComplete(ImageWriter source) {

            }

            @Override
            public void writeAborted(ImageWriter source) {

            }
        };
        imageWriter.addIIOWriteProgressListener(listener);
        // The composite goes to external storage, while the model below loads its colour texture
        // from the internal file maketexture/result2.png.
        File resultFile = Gdx.files.external("guppy_information/result.png").file();
        ImageOutputStream output = null;

        try {
            output = ImageIO.createImageOutputStream(resultFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        imageWriter.setOutput(output);
        try {
            imageWriter.write(back_cv);
            // Closing the stream finishes the file; dispose then frees the writer's resources.
            output.close();
        }catch(IOException e) {
            e.printStackTrace();
        }
        imageWriter.dispose();

        // Runs once, so i is 0 and the -i*10 offsets are zero; with i = 1 the guppy and its box
        // would sit at z = -10.
        for(int i=0; i<1; i++){

            modelC[i] = new Guppy(ProtoModel.make(6, wset));
            modelC[i].matrixAutoUpdate = false;
            modelC[i].transform.trn(0f, 0f, -i * 10);
            // The bounding box is moved by the same offset so it stays on the model.
            modelC[i].bounding_box.transform.trn(0f, 0f, -i * 10);
            // Both the body's world transform and its proceedToTransform start from the model's
            // transform, so physics and drawing begin at the same pose.
            modelC[i].collision_body.setWorldTransform(modelC[i].transform);
            instances.add(modelC[i]);
            ((btRigidBody) modelC[i].collision_body).proceedToTransform(modelC[i].transform);
            // The contact listener reacts only to user value 11, so contacts with this body (value
            // 10) do not trigger its branches by this side's value.
            modelC[i].collision_body.setUserValue(10);
            // Bullet calls the contact callbacks for a body only when this flag is set.
            modelC[i].collision_body.setCollisionFlags(modelC[i].collision_body.getCollisionFlags()
                    | btCollisionObject.CollisionFlags.CF_CUSTOM_MATERIAL_CALLBACK);
            wset.addRigidBody(((btRigidBody) modelC[i].collision_body));
            // The body tags itself with flag 512 and its filter matches bodies tagged 256; that
            // match decides the match0 and match1 arguments of onContactAdded.
            modelC[i].collision_body.setContactCallbackFlag(512);
            modelC[i].collision_body.setContactCallbackFilter(256);

            boundings.add(modelC[i].bounding_box);

            //모델의 첫번째 material (Base coloring)
            ColorAttribute ca = new ColorAttribute(ColorAttribute.Diffuse, Color.WHITE);
            String txName = "texture"+i+".png";
            // The true argument builds mipmaps for the texture.
            Texture textt = new Texture(Gdx.files.internal("maketexture/result2.png"), true);

            TextureAttribute texA = new TextureAttribute(TextureAttribute.Diffuse, textt);

            // Blending is on with opacity 1.0, so the material draws through the blended path at
            // full opacity.
            modelC[i].materials.get(0).set(new BlendingAttribute(true, 1.0f));
            modelC[i].materials.get(0).set(ca);
            modelC[i].materials.get(0).set(texA);
            // The model frees the textures it is given when it is disposed.
            modelC[i].colorTexture = textt;

            MultiTextureAttribute maa = new MultiTextureAttribute(MultiTextureAttribute.Phong);
            Texture textn = new Texture(Gdx.files.internal("maketexture/normal1.png"), true);
            TextureAttribute texB = new TextureAttribute(TextureAttribute.Normal, textn);
            modelC[i].materials.get(0).set(maa);
            modelC[i].materials.get(0).set(texB);
            // Kept on the guppy like the colour texture, so it is freed with the model.
            modelC[i].normalTexture = textn;

            //모델의 두번째 material (eye)
            ca = new ColorAttribute(ColorAttribute.Diffuse, Color.WHITE);
            textt = new Texture(Gdx.files.internal("texture/"+"eye.png"), true);
            texA = new TextureAttribute(TextureAttribute.Diffuse, textt);
            modelC[i].materials.get(1).set(new BlendingAttribute(true, 1.0f));
            modelC[i].materials.get(1).set(ca);
            modelC[i].materials.get(1).set(texA);
            modelC[i].eyeTexture = textt;

            // Four controllers on the same instance, each looping one armature animation forever
            // (loop count -1).
            AnimationController ac;
            ac = new AnimationController(modelC[i]);
            ac.setAnimation("Armature|swing", -1);
            ac.paused = false;
            animationControllers.add(ac);

            ac = new AnimationController(modelC[i]);
            ac.setAnimation("Armature|tail", -1);
            ac.paused = false;
            animationControllers.add(ac);

            ac = new AnimationController(modelC[i]);
            ac.setAnimation("Armature|mouth", -1);
            ac.paused = false;
            animationControllers.add(ac);

            ac = new AnimationController(modelC[i]);
            ac.setAnimation("Armature|eexx", -1);
            ac.paused = false;
            animationControllers.add(ac);

        }


    }
    /**
     * Physics is stepped before drawing, and animations are advanced after it, so each frame shows
     * the pose set in the previous call.
     */
    public void render(float delta) {

        // Caps the step at 1/30 s: a 0.1 s hitch becomes 0.0333 s, which stepSimulation splits
        // into two fixed 1/60 s substeps, with at most five allowed.
        float timeStep = Math.min(0.033333333f, Gdx.graphics.getDeltaTime());
        wset.stepSimulation(timeStep, 5, 1f/60f);
        camController.update();

        Gdx.gl.glClearColor(0.3f, 0.3f, 0.3f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

        // Models and bounding boxes share one begin/end pass with the same camera and lights.
        modelBatch.begin(cam);
        modelBatch.render(instances, environment);
        modelBatch.render(boundings, environment);
        modelBatch.end();

        // The HUD advances by the raw delta, while physics and animations use the capped timeStep.
        html.act(delta);
        html.draw();
        for(AnimationController b : animationControllers){
            if(b!=null) b.update(timeStep);
        }
    }


    /**
     * Draws a Cantor set: a bar of length dist, then two bars a third as long at its start and at
     * its two-thirds point, 2 units higher, until dist drops below 1; dist 9 gives bars of 9, 3
     * and 1, seven in all.
     */
    void Cantor(ShapeRenderer renderer, float x, float y, float dist, float width){
        if(dist>=1f){
            renderer.rectLine(x,y,x+dist,y,width);
            Cantor(renderer,x,y+2.0f,dist/3.0f,width);
            Cantor(renderer,x+(dist*2/3),y+2.0f,dist/3.0f,width);
        }
    }

    /**
     * On a new contact, checks each side of the pair for user value 11 with a matching filter and,
     * for that side, sets modelB's diffuse colour to white and stops it moving.
     */
    class MyContactListener extends ContactListener{
        @Override
        public boolean onContactAdded(int o1userValue, int o1partId, int o1index, boolean match0,int o2userValue, int o2partId, int o2index, boolean match1) {
            // match0 is true when the first object's filter matched the second object's flag; the
            // same check runs for each side of the pair.
            if (o1userValue == 11 && match0) {
                ((ColorAttribute) (modelB.materials.get(0).get(ColorAttribute.Diffuse))).color.set(Color.WHITE);
                modelB.moving = false;
            }
            if (o2userValue == 11 && match1) {
                ((ColorAttribute) (modelB.materials.get(0).get(ColorAttribute.Diffuse))).color.set(Color.WHITE);
                modelB.moving = false;
            }
            return true;
        }
    }

    /**
     * Nothing to restore, since every resource is created once in the constructor.
     */
    public void resume() {
    }

    public void dispose() {
        // The world goes first: deleting it still touches the bodies it holds.
        wset.dispose();
        // Guppy instances are iterated as SteerModel and disposed one by one, which frees the
        // textures stored on them; the array is cleared afterwards so no disposed model stays
        // referenced.
        for (SteerModel m : instances) {
            m.dispose();
        }
        instances.clear();
        // The animation controllers hold no native resources, so only the listener, batches,
        // texture and HUD are disposed here.
        contactListener.dispose();
        modelBatch.dispose();
        batch.dispose();
        texture.dispose();
        html.dispose();
    }

    /**
     * Setup, including the input processor, happens in the constructor, so showing the screen
     * changes nothing.
     */
    public void show() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {
    }

    /**
     * The camera keeps the viewport size it got at construction.
     */
    @Override
    public void resize(int width, int height) {
    }
}
