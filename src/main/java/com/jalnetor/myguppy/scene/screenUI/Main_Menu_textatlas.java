/*
 * Builds the main menu as a libGDX Screen that carries two complete copies of its UI, one laid out
 * for portrait and one for landscape, and keeps exactly one of them active. The constructor pulls
 * shared assets from the game's asset manager and builds the menu button, three icon entries with
 * captions and a money box on each stage. It then sets up a 3D camera and light, creates the
 * popups and may show a first-visit or daily-bonus reward. Icon clicks do not switch screens
 * themselves; they set the manager's where field to PLAY, SHOP or SYSTEM. render draws the active
 * stage and then the 3D models, resize swaps the active stage and resizes every popup against it,
 * and dispose releases this screen's popups and both stages.
 */
package com.jalnetor.myguppy.scene.screenUI;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.utils.AnimationController;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.jalnetor.myguppy.JalneTorGame;
import com.jalnetor.myguppy.event.KeyProcess_menu;
import com.jalnetor.myguppy.file.EqArray;
import com.jalnetor.myguppy.file.Equipment;
import com.jalnetor.myguppy.file.ExternalMemory;
import com.jalnetor.myguppy.file.dataType.HANG_LOCATION;
import com.jalnetor.myguppy.file.predicate.Equipment_predicate;
import com.jalnetor.myguppy.file.predicate.Equipment_reject;
import com.jalnetor.myguppy.global.GUPPY;
import com.jalnetor.myguppy.object.MySound;
import com.jalnetor.myguppy.running.MoneyManager;
import com.jalnetor.myguppy.running.TerminateSequence;
import com.jalnetor.myguppy.running.money_box_making;
import com.jalnetor.myguppy.running.setBeforePlayGround;
import com.jalnetor.myguppy.scene.menuNpopup.BasicPopup_b1_l2;
import com.jalnetor.myguppy.scene.menuNpopup.BasicPopup_b1_l3;
import com.jalnetor.myguppy.scene.menuNpopup.BasicPopup_b1_l4;
import com.jalnetor.myguppy.scene.menuNpopup.BasicPopup_b2_l2;
import com.jalnetor.myguppy.scene.menuNpopup.LocationPopupMove;
import com.jalnetor.myguppy.util.Div;
import com.jalnetor.myguppy.util.Document;
import com.jalnetor.myguppy.util.Escape;
import com.jalnetor.myguppy.util.Font;
import com.jalnetor.myguppy.util.HTML;
import com.jalnetor.myguppy.util.Img;
import com.jalnetor.myguppy.util.Img3;
import com.jalnetor.myguppy.util.Text;
import com.jalnetor.myguppy.util.console;
import com.jalnetor.myguppy.util.shader.DirectionalLight;
import com.jalnetor.myguppy.util.shader.Environment;
import com.jalnetor.myguppy.util.shader.ModelBatch;

import java.util.Calendar;
import java.util.Date;

/**
 * Only render, resize and dispose have bodies; show, hide, pause and resume are empty, so all
 * setup happens in the constructor.
 */
public class Main_Menu_textatlas implements Screen
{
    private Array<AnimationController> animationControllers = new Array<AnimationController>();
	/**
	 * Extra 3D instances drawn each frame after GUPPY's sliding steer and proto models, with the
	 * same camera and environment.
	 */
	private Array<ModelInstance> others = new Array<ModelInstance>();

	/**
	 * The two stages hold full, separate copies of the menu, and only the one referenced by html
	 * sits in the input multiplexer.
	 */
	private HTML html_portrait;
	private HTML html_landscape;
	/**
	 * Holds the active stage first and the menu key processor second; resize replaces the stage in
	 * place so that order survives an orientation change.
	 */
	InputMultiplexer multiplexer;
	/**
	 * Active stage, chosen in the constructor from the screen's orientation and re-pointed by
	 * resize; render draws only this one, and popups are built and resized against it.
	 */
	private HTML html;

	
	/**
	 * Each icon is built twice, _p on the portrait stage and _l on the landscape stage, with the
	 * same click handler, so either layout behaves the same.
	 */
	Img3 hang_p;
	Img3 shop_icon_p;
	Img3 system_icon_p;
	Img3 hang_l;
	Img3 shop_icon_l;
	Img3 system_icon_l;
	
  	ModelBatch modelBatch;
  	Environment environment;
  	/**
  	 * Orthographic camera for the 3D models, placed at z=50 looking at the origin; its zoom is set
  	 * once in the constructor.
  	 */
  	OrthographicCamera cam;
  		
  	BasicPopup_b1_l3 main_menu_popup1;  	//메뉴팝업에 대한 팝업
  	LocationPopupMove locationPopupMove ;
  	BasicPopup_b2_l2 quit_popup1;
  	
  	
  	
  	
  	/**
  	 * Created only on a first visit, and bonus_popup1 only on a qualifying later visit, so both
  	 * may stay null; resize and dispose check for that.
  	 */
  	BasicPopup_b1_l4 first_visit_popup1;
	BasicPopup_b1_l2 bonus_popup1;
  	
	
	
	/**
	 * Needs the asset manager to have loaded the background image, the texture atlas, the three
	 * fonts and the i18n bundle, since the manager's get fails for an asset that isn't loaded.
	 */
	public Main_Menu_textatlas()
	{
		// From here on frames are drawn only on request, so code that changes what is shown must
		// call requestRendering; the next call queues the first frame.
		Gdx.graphics.setContinuousRendering(false);
		Gdx.graphics.requestRendering();
		console.log("메인시작:::",1);
		
		// width ends up as the shorter screen side and height as the longer one: a 1920x1080
		// window gives width 1080 and height 1920, so the portrait stage is 1080x1920 and the
		// landscape stage 1920x1080.
		int width;
		int height;
		
		if(Gdx.graphics.getHeight() > Gdx.graphics.getWidth())
		{
			width = Gdx.graphics.getWidth();
			height = Gdx.graphics.getHeight();			
		}
		else
		{
			width =Gdx.graphics.getHeight();
			height = Gdx.graphics.getWidth();
		}
		
		html_portrait = new HTML(new StretchViewport(width,height),width,height);
		html_landscape = new HTML(new StretchViewport(height,width),height,width);
		
		html_portrait.setDisposeDebug(false,"메인화면");
		html_landscape.setDisposeDebug(false,"메인화면");
		
		html_portrait.setFontSize(GUPPY.font_size);
		html_landscape.setFontSize(GUPPY.font_size);
		
		multiplexer = new InputMultiplexer(); 
		// Stops the system from handling the back and menu keys itself, so they reach the
		// processors in the multiplexer.
		Gdx.input.setCatchBackKey(true); 
		Gdx.input.setCatchMenuKey(true);
		KeyProcess_menu process_menu = new KeyProcess_menu(); 
		float cameraZoom;
		if(Gdx.graphics.getHeight() > Gdx.graphics.getWidth())
        {
			multiplexer.addProcessor(html_portrait); 
			html = html_portrait;
			// On a 1080-wide portrait stage the zoom is 60/1080, about 0.056, so the camera's
			// 1080-pixel viewport spans about 60 world units.
			cameraZoom = 60f/html.getWidth();
        }
		else
        {
			multiplexer.addProcessor(html_landscape);
			html = html_landscape;
			cameraZoom = 60f/html.getHeight();
        }


		// Added after the stage, so the multiplexer offers each event to the stage first and
		// passes it to the key processor only if the stage doesn't handle it.
		multiplexer.addProcessor(process_menu); 
		Gdx.input.setInputProcessor(multiplexer);
		
		
		//배경 딥씨스 1개
		Texture texture;
		// Both stages reference this same managed texture, tagged as ASSET memory.
		texture = JalneTorGame.getManager().assets.get("img/deepsea.jpg",Texture.class);
		html_portrait.setBackground_nodistort(texture,GUPPY.MEMORY_TYPE.ASSET);
		html_landscape.setBackground_nodistort(texture,GUPPY.MEMORY_TYPE.ASSET);

		final TextureAtlas.AtlasRegion Rmenu_btn;
		final TextureAtlas.AtlasRegion Rhang;
		final TextureAtlas.AtlasRegion Rhang_l;
		final TextureAtlas.AtlasRegion Rshop_icon;
		final TextureAtlas.AtlasRegion Rshop_icon_l;
		final TextureAtlas.AtlasRegion Rsystem;
		final TextureAtlas.AtlasRegion Rsystem_l;
		
		BitmapFont textFont;
		BitmapFont moneyFont;
		BitmapFont gihoFont;
		final I18NBundle myBundle;
		
		TextureAtlas textureAtlas; 
		// Each icon takes a pair of regions from this one atlas, a base name and its _l variant,
		// passed together to Img3.
		textureAtlas = JalneTorGame.getManager().assets.get("img/packofimages.atlas",TextureAtlas.class);
		Rmenu_btn = textureAtlas.findRegion("menu_btn"); //메뉴버튼
		Rhang = textureAtlas.findRegion("hang");
		Rhang_l = textureAtlas.findRegion("hang_l");
		Rshop_icon = textureAtlas.findRegion("shop_icon_bg2");
		Rshop_icon_l = textureAtlas.findRegion("shop_icon_bg2_l");
		Rsystem = textureAtlas.findRegion("system2");
		Rsystem_l = textureAtlas.findRegion("system2_l");

		{
			textFont = JalneTorGame.getManager().assets.get("NanumSquareEB3.ttf",BitmapFont.class);
			moneyFont = JalneTorGame.getManager().assets.get("moneyFont.ttf",BitmapFont.class);
			gihoFont = JalneTorGame.getManager().assets.get("gihoFont.ttf",BitmapFont.class);
			myBundle = JalneTorGame.getManager().assets.get("i18n/MyBundle",I18NBundle.class);
		}
		
		html_portrait.setRegistedUI(textureAtlas,GUPPY.MEMORY_TYPE.ASSET);
		

		//메뉴버튼 사용시
		{ 
			// The menu button plays click sound 15 and opens the shared sliding menu; the
			// landscape copy below does the same.
			Img bg_btn = new Img(Rmenu_btn,new Escape() {public void escape() {
				MySound.click(15);
				menu_click_func();		
			}});
			bg_btn.size(html_portrait.rem(3.5f),html_portrait.rem(3.5f));
			html_portrait.addActor(bg_btn,GUPPY.MEMORY_TYPE.TEXTUREATLAS);
			// Positioned absolutely: x is 2.5 rem from the left and y is 6 rem below the portrait
			// stage's top, since stage y grows upward.
			bg_btn.setPosition(html_portrait.rem(2.5f),height-html_portrait.rem(6.0f));
		}
		
		{
			// Each icon row Div and then its caption Div are added to the document in turn, so
			// captions are siblings of the icon rows, not children.
			Document document = new Document();
			html_portrait.addActor(document);

			Font.color(Color.WHITE);

			
			document.setSize(width, height);
			
			//document-div
			Div t_hang;
			{
				t_hang = new Div(width);
				document.addActor(t_hang);
	
				t_hang.center();	
				t_hang.padTop(html_portrait.rem(3.5f));
				

				
				// Tapping the icon runs hang_click_func, which picks between an info popup, a
				// direct start and a location choice.
				hang_p = new Img3(Rhang,Rhang_l,new Escape() {public void escape() {
					hang_click_func();		
				}});
				t_hang.addActor(hang_p,GUPPY.MEMORY_TYPE.TEXTUREATLAS);
				hang_p.size(html_portrait.rem(17.0f),html_portrait.rem(12.0f));
				
				 
				
				
			          
				{
					Div t_exp_1 = new Div(width);
					document.addActor(t_exp_1);
					t_exp_1.center();
					// A negative top pad pulls the caption row upward toward the icon row above
					// it, so the label sits against the icon rather than a full row below.
					t_exp_1.padTop(html_portrait.rem(-6.5f));
					Text text = new Text(myBundle.format("main_menu_1"),textFont);
					t_exp_1.addActor(text,GUPPY.MEMORY_TYPE.ASSET);					
					// Registers the icon as a listener on the caption, so input on the label text
					// reaches the icon's own handler and acts like a tap on the icon.
					text.addListener(hang_p);					

				}		
				
				
				
			}
            

			Div t_shop_icon;
			{
				t_shop_icon = new Div(width);
				document.addActor(t_shop_icon);
				
				t_shop_icon.center();
				t_shop_icon.padTop(html_portrait.rem(5.5f));
				
				shop_icon_p = new Img3(Rshop_icon,Rshop_icon_l,new Escape() {public void escape() {
					shop_click_func();		
				}});
				t_shop_icon.addActor(shop_icon_p,GUPPY.MEMORY_TYPE.TEXTUREATLAS);
				shop_icon_p.size(html_portrait.rem(17.0f),html_portrait.rem(12.0f));
								
				
				
				{
					Div t_exp_1 = new Div(width);
					document.addActor(t_exp_1);
					t_exp_1.center();
					t_exp_1.padTop(html_portrait.rem(-8.0f));
					
					Text text = new Text(myBundle.format("main_menu_2"),textFont);
					t_exp_1.addActor(text,GUPPY.MEMORY_TYPE.ASSET);					
					text.addListener(shop_icon_p);					

				}		
				
				 
			}

			Div t_system_icon;
			{
				t_system_icon = new Div(width);
				document.addActor(t_system_icon);
				
				t_system_icon.center();
				t_system_icon.padTop(html_portrait.rem(6.0f));
				
				system_icon_p = new Img3(Rsystem,Rsystem_l,new Escape() {public void escape() {
					system_click_func();		
				}});
				t_system_icon.addActor(system_icon_p,GUPPY.MEMORY_TYPE.TEXTUREATLAS);
				system_icon_p.size(html_portrait.rem(12.0f),html_portrait.rem(12.0f));
								
				
				{
					Div t_exp_1 = new Div(width);
					document.addActor(t_exp_1);
					t_exp_1.center();
					t_exp_1.padTop(html_portrait.rem(-8.0f));
					
					Text text = new Text(myBundle.format("main_menu_3"),textFont);
					t_exp_1.addActor(text,GUPPY.MEMORY_TYPE.ASSET);
					text.addListener(system_icon_p);					

				}		
				 
			}
			
			
		}
		
		
		// Adds the money display to the portrait stage, sized to the short side held in width.
		money_box_making.portrait(html_portrait,width,moneyFont,gihoFont);
		
		
		//메뉴버튼 사용시
		{ 
			Img bg_btn = new Img(Rmenu_btn,new Escape() {public void escape() {
				MySound.click(15);
				menu_click_func();		
			}});
			bg_btn.size(html_landscape.rem(3.5f),html_landscape.rem(3.5f));
			html_landscape.addActor(bg_btn,GUPPY.MEMORY_TYPE.TEXTUREATLAS);
			// On the landscape stage the short side is held in width, so this y is measured down
			// from that stage's top edge.
			bg_btn.setPosition(html_landscape.rem(2.5f),width-html_landscape.rem(2.5f));
		}
		
		{
			Document document = new Document();
			html_landscape.addActor(document);

			
			
			Font.color(Color.WHITE);


			
			// The landscape document is long side by short side, the transpose of the portrait
			// one.
			document.setSize(height, width);
			
			//document-div
			Div t_hang;
			{
				t_hang = new Div(height);
				document.addActor(t_hang);
	
				t_hang.center();	
				t_hang.padTop(html_landscape.rem(2.0f));
				
				hang_l = new Img3(Rhang,Rhang_l,new Escape() {public void escape() {
					hang_click_func();		
				}});
				t_hang.addActor(hang_l,GUPPY.MEMORY_TYPE.TEXTUREATLAS);
				hang_l.size(html_landscape.rem(17.0f),html_landscape.rem(12.0f));
				
				
				{
					Div t_exp_1 = new Div(height);
					document.addActor(t_exp_1);
					t_exp_1.center();
					t_exp_1.padTop(html_landscape.rem(-6.5f));
					
					Text text = new Text(myBundle.format("main_menu_1"),textFont);
					t_exp_1.addActor(text,GUPPY.MEMORY_TYPE.ASSET);
					text.addListener(hang_l);					

				}		
				 
			}

			Div t_shop_icon;
			{
				t_shop_icon = new Div(height);
				document.addActor(t_shop_icon);
				
				// Unlike the portrait layout, where all three rows are centered, here shop is
				// left-aligned and system right-aligned with a negative top pad that lifts the
				// system icon up beside the shop icon.
				t_shop_icon.left();//왼쪽정렬
				t_shop_icon.padTop(html_landscape.rem(3.7f));
				t_shop_icon.padLeft(html_landscape.rem(4.0f));  
				
				shop_icon_l = new Img3(Rshop_icon,Rshop_icon_l,new Escape() {public void escape() {
					shop_click_func();		
				}});
				t_shop_icon.addActor(shop_icon_l,GUPPY.MEMORY_TYPE.TEXTUREATLAS);
				shop_icon_l.size(html_landscape.rem(17.0f),html_landscape.rem(12.0f));
								
				
				{
					Div t_exp_1 = new Div(height);
					document.addActor(t_exp_1);
					t_exp_1.left();
					t_exp_1.padTop(html_landscape.rem(-8.0f));
					t_exp_1.padLeft(html_landscape.rem(8.0f));
					
					Text text = new Text(myBundle.format("main_menu_2"),textFont);
					t_exp_1.addActor(text,GUPPY.MEMORY_TYPE.ASSET);					
					text.addListener(shop_icon_l);					

				}		
				 
			}
			
			
			
			Div t_system_icon;
			{
				t_system_icon = new Div(height);
				document.addActor(t_system_icon);
				
				t_system_icon.right();
				t_system_icon.padTop(html_landscape.rem(-8.5f));
				t_system_icon.padRight(html_landscape.rem(6.5f)); 
				
				system_icon_l = new Img3(Rsystem,Rsystem_l,new Escape() {public void escape() {
					system_click_func();		
				}});
				t_system_icon.addActor(system_icon_l,GUPPY.MEMORY_TYPE.TEXTUREATLAS);
				system_icon_l.size(html_landscape.rem(12.0f),html_landscape.rem(12.0f));
								
				
				{
					Div t_exp_1 = new Div(height);
					document.addActor(t_exp_1);
					t_exp_1.right();
					t_exp_1.padTop(html_landscape.rem(-8.0f));
					t_exp_1.padRight(html_landscape.rem(6.0f));
					
					Text text = new Text(myBundle.format("main_menu_3"),textFont);
					t_exp_1.addActor(text,GUPPY.MEMORY_TYPE.ASSET);					
					text.addListener(system_icon_l);					

				}				
			}
		}
		
		// The landscape money box is sized by height, which is this stage's width.
		money_box_making.landscape(html_landscape,height,moneyFont,gihoFont);
		
        //3D설정들	
  	    modelBatch = new ModelBatch();

        environment = new Environment();
        // Ambient 0.8 grey plus a 0.7 grey directional light shade the 3D models; every
        // modelBatch.render call in render uses this environment.
        environment.set(new ColorAttribute(ColorAttribute.AmbientLight, 0.8f, 0.8f, 0.8f, 1f));
        DirectionalLight light = new DirectionalLight(new Color(0.7f, 0.7f, 0.7f, 1f),new Vector3(0, 25, 10),new Vector3());
        environment.add(light);
                  
        // resize later resets this viewport to each new window size but leaves the zoom set here
        // untouched.
        cam = new OrthographicCamera(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());//3D오브젝트용 카메라
        cam.position.set(0f, 0f, 50f);
        cam.lookAt(0,0,0);
        // With the camera at z=50 facing the origin, near 1 and far 300 keep everything from z=49
        // down to z=-250 inside the clip range.
        cam.near=1;
        cam.far = 300f;
        //화면의 짧은 변이 60 단위로 보이도록 zoom을 맞춘다.
        cam.zoom = cameraZoom;
        cam.update();
		
		// Info popup shown when no equipment passes hang_click_func's filter; its one action just
		// closes it.
		main_menu_popup1 = new BasicPopup_b1_l3(html,myBundle.format("main_menu_alrim1"),myBundle.format("main_menu_alrim2"),myBundle.format("main_menu_alrim3"),new Escape() {public void escape() {
			main_menu_popup1.Off();	
        }});
		 
        // Picker for several locations: hang_click_func fills it with the filtered equipment via
        // On(array), and this action reads back locationIndex.
        locationPopupMove = new LocationPopupMove(html,"","",new Escape() {public void escape() {

			// When no location was chosen, nothing changes and the player stays on the menu.
			if(locationPopupMove.locationIndex!=HANG_LOCATION.undefind)
			{
				// If the chosen location's getInt() is 3, iuthang gets
				// HANG_LOCATION.match((3+2)%4), that is match(1); 0 pairs with 2 the same way.
				JalneTorGame.getNowHang().hang_location = locationPopupMove.locationIndex;
				//iuthang은 현재 위치에서 두 칸 건너뛴 위치를 쓴다.
				JalneTorGame.getManager().iuthang.hang_location = HANG_LOCATION.match((JalneTorGame.getNowHang().hang_location.getInt() + 2) % 4);

				// Pre-play setup runs on the active stage before where becomes PLAY; the
				// single-equipment branch of hang_click_func ends with the same two steps.
				setBeforePlayGround.run(html);
				JalneTorGame.getManager().where = GUPPY.WHERE.PLAY;
			}
        }});
        
              
        // The first action runs TerminateSequence, resets where to MAIN_MENU and exits the app;
        // the second only closes the popup.
        quit_popup1 = new BasicPopup_b2_l2(html,myBundle.format("main_menu_quit"),"",new Escape() {public void escape() {
        	TerminateSequence.run();
        	
			JalneTorGame.getManager().where = GUPPY.WHERE.MAIN_MENU;
		    
    		
        	Gdx.app.exit();
        	
        }},new Escape() {public void escape() {
        	quit_popup1.Off();	
        }});
            
        // Hands this screen's popups and the shared GUPPY popups to the key processor so key input
        // can be routed to them.
        process_menu.addPopup(main_menu_popup1,locationPopupMove,quit_popup1,

        		GUPPY.tvPopupG_group_sliding,

        		GUPPY.tvPopupC_group_sliding,

        		GUPPY.tvPopupF_group_sliding,

        		
        		GUPPY.locationPopup);
        
        
        //그대가 설정한 값에 맞게 음악이 재생되야한다.
        
    	if(GUPPY.configure.musicControl==0)
    	{
    		// A musicControl of 0 stops the music; any other value plays it.
    		JalneTorGame.getManager().music.stop();
    	}
    	else
    	{
    		JalneTorGame.getManager().music.play();
    	}
        
        // Rewards are checked only while this run's menu counter equals the saved visit count; the
        // counter is incremented after this block, so rebuilding this screen later in the same run
        // skips it while visit_count stays the same.
        if(GUPPY.visit_count_main==GUPPY.configure.visit_count)
        {
        	//첫 접속이면 환영 보상, 아니면 날짜가 바뀐 뒤의 접속일 때 보너스를 준다.
        	if(GUPPY.configure.visit_count==1)
        	{
        		// Welcome reward: confirming closes the popup, adds 500 money, refreshes the
        		// display, resumes the music paused just below and saves the configuration.
        		first_visit_popup1 = new BasicPopup_b1_l4(html,myBundle.format("main_menu_alrim4"),myBundle.format("main_menu_alrim5"),myBundle.format("main_menu_alrim6"),myBundle.format("main_menu_alrim7"),new Escape() {public void escape() {
        			first_visit_popup1.Off();	
					MoneyManager.plus(500);					
					MoneyManager.plus_display();					
        			MySound.click(1);
        			JalneTorGame.getManager().music.play();
					ExternalMemory.configure_file_save(GUPPY.configure);//파일등록 끝
	            }});
        		process_menu.addPopup(first_visit_popup1);
        		// Music stays paused while the reward popup is up; only the popup's action plays
        		// it again.
        		JalneTorGame.getManager().music.pause();
            	first_visit_popup1.On();
        	}
        	else
        	{
        	    // Finds midnight at the start of the day after pre_time by rebuilding the calendar
        	    // from year, month and day+1 at 00:00:00; Calendar's lenient default rolls a day
        	    // past month end into the next month.
        	    Calendar from = Calendar.getInstance();
        	    from.setTime(JalneTorGame.getManager().pre_time);
        		int from_year = from.get(Calendar.YEAR);
        		int from_month = from.get(Calendar.MONTH);
        		int from_day = from.get(Calendar.DATE);
        		int from_hour = from.get(Calendar.HOUR_OF_DAY); //시간
        		int from_minute = from.get(Calendar.MINUTE); //분
        		int from_second = from.get(Calendar.SECOND); //초
        	    from = Calendar.getInstance();
        	    from.set(from_year, from_month, from_day+1,0,0,0);
        	    Date from_next_date = from.getTime();        	    
        		Date now = new Date();
        		        		
        		// A previous visit at 23:59 qualifies just after the following midnight, while one
        		// at 00:01 must wait almost 24 hours; a visit on the same calendar day never
        		// qualifies.
        		if(now.getTime() > from_next_date.getTime())
        		{
            		// Daily bonus: same flow as the welcome popup, but it adds 10 money.
            		bonus_popup1 = new BasicPopup_b1_l2(html,myBundle.format("main_menu_alrim13"),myBundle.format("main_menu_alrim14"),new Escape() {public void escape() {
            			bonus_popup1.Off();	
            			MoneyManager.plus(10);					
            			MoneyManager.plus_display();					
            			MySound.click(1);
            			JalneTorGame.getManager().music.play();
    					ExternalMemory.configure_file_save(GUPPY.configure);//파일등록 끝
    	            }});
            		process_menu.addPopup(bonus_popup1);
            		JalneTorGame.getManager().music.pause();
            		bonus_popup1.On();
        		}
        	}
                
        }
        
        //무조건한다.
        GUPPY.visit_count_main++;    
        
		// Asks the platform request handler to show ads once the menu is built.
		JalneTorGame.getManager().myRequestHandler.showAds(true);//광고띄우기

	}
	
	/**
	 * Filters the saved equipment with Equipment_predicate(32), drops entries whose location is
	 * undefind, then acts on how many remain: none shows main_menu_popup1, one starts play at its
	 * location, more open the location picker.
	 */
	private void hang_click_func()
	{
		MySound.click();
		EqArray array = new EqArray(GUPPY.configure.equipments)
        .pick(new Equipment_predicate(32))//조건
		.pick(new Equipment_reject(HANG_LOCATION.undefind));
		
		if(array.size==0)
		{
			main_menu_popup1.On();	
			
		}
		else if(array.size==1)
		{
			Equipment equipment = array.get(0);
			
			if(equipment.hang_location==HANG_LOCATION.undefind)
			{
				console.log(1234);
				throw new Error();
			}
			else
			{
				// Same steps as the location picker's action: set both locations, run pre-play
				// setup, switch where to PLAY.
				JalneTorGame.getNowHang().hang_location = equipment.hang_location;
				//iuthang은 현재 위치에서 두 칸 건너뛴 위치를 쓴다.
				JalneTorGame.getManager().iuthang.hang_location = HANG_LOCATION.match((JalneTorGame.getNowHang().hang_location.getInt() + 2) % 4);
				
				setBeforePlayGround.run(html);
				JalneTorGame.getManager().where = GUPPY.WHERE.PLAY;
				
				return;
			}	
		}
		else
		{
	    	locationPopupMove.On(array);
		}
	}
	

	/**
	 * Shop and system only set where; the screen switch itself is left to whatever reads that
	 * field.
	 */
	private void shop_click_func()
	{
		MySound.click();
		JalneTorGame.getManager().where = GUPPY.WHERE.SHOP;
		return;
	}
	
	private void system_click_func()
	{
		MySound.click();
		JalneTorGame.getManager().where = GUPPY.WHERE.SYSTEM;
		return;
	}
	
	/**
	 * Opens the shared sliding menu, which resize also keeps sized to the active stage.
	 */
	private void menu_click_func()
	{
		GUPPY.slidingMenu.On();		
	}
	
	/**
	 * Draws the 2D stage first and the 3D models over it; with continuous rendering off, this runs
	 * only when a frame was requested.
	 */
	@Override
	public void render(float delta) {

		// Depth is cleared too, so the 3D models are depth-tested afresh each frame.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT|GL20.GL_DEPTH_BUFFER_BIT );

		html.act(delta);
		html.draw();
		
        // While the waiting popup is up, each frame advances asset loading by one update and
        // requests another frame, keeping the loop alive until progress reaches 1.0; then the
        // popup closes and one more frame is requested to show it gone.
        if(GUPPY.waitingPopup.popup_bg.isVisible())//보일때만 확인해본다.
		{
        	JalneTorGame.getManager().assets.update();
        	float number = JalneTorGame.getManager().assets.getProgress();
        	console.log(number);		
        	
        	if(number>=1.0f)
        	{
        		GUPPY.waitingPopup.Off();
        		Gdx.graphics.requestRendering();
        	}
        	else
        	{
				Gdx.graphics.requestRendering();
        	}
        	
        }
        
		//3D관련
		modelBatch.begin(cam);
		// The shared sliding models use this screen's camera and light, so their zoom and shading
		// follow the settings from the constructor.
		modelBatch.render(GUPPY.slidingSteers,environment);
		modelBatch.render(GUPPY.slidingProtos,environment);
		modelBatch.render(others,environment);
		modelBatch.end();
		
	}

	/**
	 * Picks the stage by the new window's orientation and puts it into the multiplexer slot the
	 * other one held, keeping it ahead of the key processor; the 3D camera's viewport follows the
	 * window in pixels.
	 */
	@Override
	public void resize(int width, int height) {
		int index;
		if(height>width)
		{
			index = multiplexer.getProcessors().indexOf(html_landscape,true);
			// indexOf gives -1 when the portrait stage is already active, so the swap is skipped
			// on a resize that keeps the orientation.
			if(index!=-1)
			{		
				multiplexer.getProcessors().set(index, html_portrait);//위치바꾸기
			}

			// Passing true recentres the stage camera within the updated stretch viewport.
			html_portrait.getViewport().update(width,height,true);
			
			html = html_portrait;
			
	        cam.viewportWidth = width;
	        cam.viewportHeight = height;
	        
	        cam.update();
			
		}
		else
		{
			index = multiplexer.getProcessors().indexOf(html_portrait,true);
			if(index!=-1)
			{		
				multiplexer.getProcessors().set(index, html_landscape);//위치바꾸기
			}

			html_landscape.getViewport().update(width,height,true);
			html = html_landscape;

	        cam.viewportWidth = width;
	        cam.viewportHeight = height;
	        
	        cam.update();


		}
		
        // Popups are resized against the newly active stage, in its own units, which the stretch
        // viewport keeps fixed whatever the window's size. The visit and bonus popups exist only
        // if they were created in the constructor, hence the null checks.
        width=(int)html.getWidth();
        height=(int)html.getHeight();
        main_menu_popup1.resize(html, width, height);
        
        if(first_visit_popup1!=null)
        	first_visit_popup1.resize(html, width, height);

        if(bonus_popup1!=null)
        	bonus_popup1.resize(html, width, height);
        
        locationPopupMove.resize(html, width, height);
        quit_popup1.resize(html, width, height);

        // The shared GUPPY popups are resized here too, against whichever stage is now active.
        GUPPY.slidingMenu.resizeAct(html, width, height);
        GUPPY.waitingPopup.resize(html, width, height);  
        GUPPY.locationPopup.resize(html, width, height);
        GUPPY.already_exist.resize(html, width, height);        
        GUPPY.change_confirm.resize(html, width, height);
        GUPPY.tvPopupG_group_sliding.resize(html, width, height);    
        GUPPY.tvPopupC_group_sliding.resize(html, width, height);    
        GUPPY.tvPopupF_group_sliding.resize(html, width, height);    
        
        
	}

	@Override
	public void pause(){}

	@Override
	public void resume() {}

	@Override
	public void hide() {}

	@Override
	public void show() {}

	/**
	 * Releases this screen's own popups and both stages and nulls them; the shared GUPPY popups
	 * are left alone.
	 */
	@Override
	public void dispose() {
		
		main_menu_popup1.dispose();
		main_menu_popup1 = null;
		
		if(first_visit_popup1!=null)
		{
			first_visit_popup1.dispose();
			first_visit_popup1 = null;
		}

		if(bonus_popup1!=null)
		{
			bonus_popup1.dispose();
			bonus_popup1 = null;
		}
		
		locationPopupMove.dispose();
		locationPopupMove = null;

		quit_popup1.dispose();
		quit_popup1 = null;
		
		html_portrait.dispose();
		html_portrait = null;
		html_landscape.dispose();
		html_landscape = null;
		html = null;	
		
	}

}
