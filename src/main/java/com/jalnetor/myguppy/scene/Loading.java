/*
 * Runs the startup loading screen. The constructor builds two scene2d layouts, one portrait and
 * one landscape, and queues every model, texture, atlas, skin, language bundle, sound and font on
 * the shared AssetManager. It also rebuilds missing shop, baby and sample guppy files on external
 * storage, then splits 100 progress points among bundled assets, saved guppy images and external
 * textures. Each frame, render advances both asset managers, sums the weighted progress into the
 * bars, and queues external textures once the image saving finishes. At 100 it builds the menus,
 * sets music and saves GUPPY.configure.
 */
package com.jalnetor.myguppy.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGeneratorLoader;
import com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.jalnetor.myguppy.JalneTorGame;
import com.jalnetor.myguppy.file.ExternalMemory;
import com.jalnetor.myguppy.file.GuppyGenome;
import com.jalnetor.myguppy.file.dataType.COLORKIND;
import com.jalnetor.myguppy.file.dataType.DATA_PATH;
import com.jalnetor.myguppy.file.dataType.MACHINE_TYPE;
import com.jalnetor.myguppy.file.dataType.SEX;
import com.jalnetor.myguppy.global.GUPPY;
import com.jalnetor.myguppy.object.TileInformation;
import com.jalnetor.myguppy.running.MoneyManager;
import com.jalnetor.myguppy.running.createPublicMenuNPopup;
import com.jalnetor.myguppy.running.loadUserFonts;
import com.jalnetor.myguppy.running.setBeforeMainMenu;
import com.jalnetor.myguppy.util.Div;
import com.jalnetor.myguppy.util.Document;
import com.jalnetor.myguppy.util.Font;
import com.jalnetor.myguppy.util.HTML;
import com.jalnetor.myguppy.util.Img;
import com.jalnetor.myguppy.util.ProgressBar;
import com.jalnetor.myguppy.util.Skin;
import com.jalnetor.myguppy.util.Text;
import com.jalnetor.myguppy.util.color.Colour;
import com.jalnetor.myguppy.util.console;
import com.jalnetor.myguppy.util.math.MyMath;

import java.io.File;
import java.io.FileFilter;
import java.util.Date;

/**
 * As a libGDX Screen, all file writing and asset queueing happen in the constructor, before the
 * first render call; show, pause, resume and hide do nothing.
 */
public class Loading implements Screen
{
	// this scene is for loading page

	private HTML html;
	/**
	 * Both layouts are built up front, so rotating only swaps which one html points to; html is
	 * set in the constructor and in resize by comparing height with width.
	 */
	private HTML html_portrait;
	private HTML html_landscape;

	/**
	 * Chosen once in the constructor by visit count and time since the last visit; render sets it
	 * back to false after it requests an interstitial.
	 */
	boolean doDisplayAdvertise=false;
	/**
	 * The three percentage fields are weights that together make up 100 bar points; this 100 holds
	 * until the constructor recomputes the split at its end.
	 */
	float modelsPercentage=100;
	/**
	 * Gains 5 for each guppy image file created by makeEarlyFile or makeBabyFile, capped at 50.
	 */
	float texturePercentage=0;
	/**
	 * Only set on Android; on other machine types it stays 0, so external textures add nothing to
	 * the bar there.
	 */
	float externalPercentage=0;
	/**
	 * False until loadExternalTexture has queued the external PNGs. AssetManager.getProgress
	 * reports 1 while nothing is queued, so the external term stays out of the sum before then;
	 * otherwise it would count as already finished.
	 */
	boolean external_loaing_on=false;


	/**
	 * pb_p sits in the portrait layout and pb_l in the landscape one; render gives both the same
	 * value, so the bar shown after a rotation is current.
	 */
	ProgressBar pb_p;
	ProgressBar pb_l;

	/**
	 * All setup runs here and blocks until finished, including the guppy image generation that the
	 * external texture count depends on.
	 */
	public Loading()
	{

		// Continuous rendering keeps render called every frame without input, which the asset
		// managers need because they only load during update calls.
		Gdx.graphics.setContinuousRendering(true);
		console.log("로딩시작:::",1);


			// smallWidth is the shorter screen side and largeWidth the longer one, whatever the
			// orientation; on a 1080 by 1920 screen they are 1080 and 1920 in both branches.
			int smallWidth;
			int largeWidth;
			if(Gdx.graphics.getHeight()>Gdx.graphics.getWidth()) //portrait mode
			{
				smallWidth=Gdx.graphics.getWidth();
				largeWidth=Gdx.graphics.getHeight();
			}
			else   //landscape mode
			{
				largeWidth=Gdx.graphics.getWidth();
				smallWidth=Gdx.graphics.getHeight();
			}

			//portrait
			html_portrait = new HTML(new StretchViewport(smallWidth, largeWidth), smallWidth, largeWidth);

			//landsacpe
			html_landscape= new HTML(new StretchViewport(largeWidth, smallWidth), largeWidth, smallWidth);
			html_portrait.setDisposeDebug(false,"로딩화면");
			html_landscape.setDisposeDebug(false,"로딩화면");


			html_portrait.setFontSize(GUPPY.font_size);
			html_landscape.setFontSize(GUPPY.font_size);

			// Starts on the layout that matches the current orientation; a square screen takes the
			// landscape one.
			if(Gdx.graphics.getHeight()>Gdx.graphics.getWidth())
				html=html_portrait;
			else
				html=html_landscape;



			//바다 그림을 화면크기에 상관없이 그대로 놓습니다.
			//배경넣기-> 화면 크기를 고려 하지 않고 xy값도 고려하지 않고 크기만 정해서 넣는다.
			Texture backtexture=new Texture(Gdx.files.internal("img/sea.jpg"));
			// One Texture object backs the background of both layouts.
			html_portrait.setBackground_nodistort(backtexture);
			html_landscape.setBackground_nodistort(backtexture);

			//구피 암수 그림 가져오기
			FileHandle gf_g=Gdx.files.internal("img/gf.png");
			FileHandle gf_m=Gdx.files.internal("img/gm.png");

			//로고 그림 가져오기
			FileHandle logo=Gdx.files.internal("img/logo.png");


			//프그레스바 자원 등록하기
			Skin presetSkin=new Skin("glassy");
			// The skin is registered only on the portrait layout; both progress bars take
			// presetSkin directly instead.
			html_portrait.setRegistedUI(presetSkin);


			// mod combines with the elapsed time since pre_time in the rule below; visit_count is
			// increased and saved when loading completes, so the next launch sees a new remainder.
			int mod=GUPPY.configure.visit_count%3;
			long last_time_milisec=JalneTorGame.getManager().pre_time.getTime();
			Date now=new Date();
			long now_milisec=now.getTime();


			//광고출력조건:: 1.방문횟수를 3으로 나눈 나머지가 1일 때. || 2.마지막 접속 후 transformDuration(0,3,0,0)이 지났을 때.
			if(now_milisec-last_time_milisec>MyMath.transformDuration(0,3,0,0) ||mod==1 ) //광고여부
			{
				doDisplayAdvertise=true;
			}
			//세로화면 코딩

			//루트를 만들고
			Document document=new Document();
			html_portrait.addActor(document);
			// Font is configured through static calls, and each Text below is created after the
			// family, size and colour it should use have been set.
			Font.color(Color.WHITE);
			document.setSize(smallWidth, largeWidth);

			//그림넣기---배경그림 위에------------------------------------
			//암컷넣기
			Div imgDiv1=new Div(smallWidth);
			document.addActor(imgDiv1);
			imgDiv1.center();
			// rem values scale with the font size set on each layout earlier, so spacing follows
			// GUPPY.font_size rather than raw pixels.
			imgDiv1.padTop(html_portrait.rem(5));

			Img gg=new Img(gf_g);
			imgDiv1.addActor(gg);
			gg.width(html_portrait.rem(20));

			//수컷넣기
			Div imgDiv2=new Div(smallWidth);
			document.addActor(imgDiv2);
			imgDiv2.center();
			// A negative top padding pulls the male image up so it overlaps the female image
			// above.
			imgDiv2.padTop(html_portrait.rem(-3));

			Img mm=new Img(gf_m);
			imgDiv2.addActor(mm);
			mm.width(html_portrait.rem(20));


			Div title_name_Div=new Div(smallWidth);
			document.addActor(title_name_Div);
			title_name_Div.center();
			Font.family("NanumSquareEB");
			Font.size(html_portrait.rem(7));
			Text tgame_name_korean1=new Text("마이구피");
			title_name_Div.addActor(tgame_name_korean1);


			Div title_name_Div2=new Div(smallWidth);
			document.addActor(title_name_Div2);
			title_name_Div2.center();
			title_name_Div2.padTop(html_portrait.rem(-2.8f));
			Font.size(html_portrait.rem(4.5f));
			Text tgame_name_english1=new Text("MY GUPPY");
			title_name_Div2.addActor(tgame_name_english1);
			// Each colour channel at 0.66666667 is 170 of 255, a grey for the English title.
			tgame_name_english1.setColor(0.66666667f,0.66666667f,0.66666667f,1.0f);	



			//그림자
			Div title_name_Div_shadow=new Div(smallWidth);
			document.addActor(title_name_Div_shadow);
			title_name_Div_shadow.center();
			// Repeats the Korean title in the same family and size, and the -11.5 rem padding
			// pulls it back up over the title rows; added later, it is drawn after them.
			title_name_Div_shadow.padTop(html_portrait.rem(-11.5f));
			Font.family("NanumSquareEB");
			Font.size(html_portrait.rem(7));
			Text tgame_name_shadow=new Text("마이구피");
			title_name_Div_shadow.addActor(tgame_name_shadow);


			//로고넣기
			//로고 그림 넣기용 div
			Div logo_D=new Div(smallWidth);
			// The logo goes onto the layout itself rather than into the document, and bottom
			// padding places it.
			html_portrait.addActor(logo_D);
			Img logo_IMG=new Img(logo);
			logo_D.addActor(logo_IMG);
			logo_IMG.width(html_portrait.rem(18));
			logo_D.center();
			logo_D.padBottom(html_portrait.rem(9));



			//로딩바 넣기-----------------------------------------------------------
			//로딩바 넣기용 div
			Div loadingbarDiv=new Div(smallWidth);
			document.addActor(loadingbarDiv);
			// Portrait bar, 18 by 5 rem; its value is set every frame in render.
			pb_p=new ProgressBar(presetSkin);
			pb_p.width(html_portrait.rem(18));
			pb_p.height(html_portrait.rem(5));
			loadingbarDiv.center();
			loadingbarDiv.padTop(html_portrait.rem(5.0f));
			loadingbarDiv.addActor(pb_p);


			//광고넣기
			if(doDisplayAdvertise)
			{
				Div adDescDiv=new Div(smallWidth);
				document.addActor(adDescDiv);
				adDescDiv.center();
				adDescDiv.padTop(html_portrait.rem(-7));
				Font.family("NanumSquareEB");
				Font.size(html_portrait.rem(1.5f));
				Text textAdDesc;
				if( GUPPY.locale.getCountry().equals("KR") )
					textAdDesc=new Text("곧 광고가 시작됩니다");
				else
					textAdDesc=new Text("Ad will start soon");
				adDescDiv.addActor(textAdDesc);
			}



			//가로화면 코딩

			//루트를 만들고
			Document document2=new Document();
			html_landscape.addActor(document2);
			Font.color(Color.WHITE);
			document2.setSize(largeWidth, smallWidth);

			//그림넣기---배경그림 위에------------------------------------
			//암컷넣기
			Div imgDiv21=new Div(largeWidth);
			document2.addActor(imgDiv21);
			imgDiv21.left();
			imgDiv21.padTop(html_landscape.rem(4));	//위에서 4넣기
			imgDiv21.padLeft(html_landscape.rem(4));
			Img gg2=new Img(gf_g);
			imgDiv21.addActor(gg2);
			gg2.width(html_landscape.rem(20));

			//수컷넣기
			Div imgDiv22=new Div(largeWidth);
			document2.addActor(imgDiv22);
			imgDiv22.left();
			imgDiv22.padTop(html_landscape.rem(-5));
			imgDiv22.padLeft(html_landscape.rem(4));
			Img mm2=new Img(gf_m);
			imgDiv22.addActor(mm2);
			mm2.width(html_landscape.rem(20));


			//게임 이름 넣기


			Div title_name_Div_land=new Div(largeWidth);
			document2.addActor(title_name_Div_land);
			title_name_Div_land.right();
			// Negative top padding moves the titles up beside the fish images instead of below
			// them.
			title_name_Div_land.padTop(html_landscape.rem(-9));
			title_name_Div_land.padRight(html_landscape.rem(4.5f));
			Font.family("NanumSquareEB");
			Font.size(html_landscape.rem(3.5f));
			Text tgame_name_english2=new Text("MY GUPPY");
			title_name_Div_land.addActor(tgame_name_english2);
			tgame_name_english2.setColor(0.66666667f,0.66666667f,0.66666667f,1.0f);

			Div title_name_Div_land2=new Div(largeWidth);
			document2.addActor(title_name_Div_land2);
			title_name_Div_land2.right();
			title_name_Div_land2.padTop(html_landscape.rem(-9.2f));
			title_name_Div_land2.padRight(html_landscape.rem(4));
			Font.size(html_landscape.rem(5.5f));
			Text tgame_name_korean2=new Text("마이구피");
			title_name_Div_land2.addActor(tgame_name_korean2);


			//로고넣기

			//로고 그림 넣기용 div
			Div logo_D2=new Div(largeWidth);
			// As in portrait, the logo is added to the layout rather than the document.
			html_landscape.addActor(logo_D2);
			Img logo_IMG2=new Img(logo);
			logo_D2.addActor(logo_IMG2);
			logo_IMG2.width(html_landscape.rem(12));
			logo_D2.center();
			logo_D2.padBottom(html_landscape.rem(7));



			//로딩바 넣기-----------------------------------------------------------
			//로딩바 넣기용 div
			Div loadingbarDiv2=new Div(largeWidth);
			document2.addActor(loadingbarDiv2);
			pb_l=new ProgressBar(presetSkin);
			// The landscape bar is 23 by 15 rem, larger than the portrait one.
			pb_l.width(html_landscape.rem(23));
			pb_l.height(html_landscape.rem(15));
			loadingbarDiv2.center();
			loadingbarDiv2.padTop(html_landscape.rem(1.0f));
			loadingbarDiv2.addActor(pb_l);

			//광고넣기
			if(doDisplayAdvertise)
			{
				Div adDescDiv2=new Div(largeWidth);
				document2.addActor(adDescDiv2);
				adDescDiv2.center();
				adDescDiv2.padTop(html_landscape.rem(-5));
				Font.family("NanumSquareEB");
				Font.size(html_landscape.rem(1.5f));
				Text textAdDesc2;
				if( GUPPY.locale.getCountry().equals("KR") )
				{
					textAdDesc2=new Text("곧 광고가 시작됩니다");
				}
				else
					textAdDesc2=new Text("Ad will start soon");
				adDescDiv2.addActor(textAdDesc2);
			}


			//로딩 시작.---------------------------------------

			//타일 정보를 초기화한다.
			for(int y=0;y<8;y++)
			{
				for(int x=0;x<16;x++)
				{
					JalneTorGame.getManager().tile_position1[y][x]=new TileInformation();
				}
			}


			//model 로딩시작
			JalneTorGame.getManager().assets.load("model/sglass.g3dj", Model.class);
			JalneTorGame.getManager().assets.load("model/bed.g3dj", Model.class);
			JalneTorGame.getManager().assets.load("model/living.g3dj", Model.class);
			JalneTorGame.getManager().assets.load("model/swater.g3dj", Model.class);
			JalneTorGame.getManager().assets.load("model/eye_export.g3dj", Model.class);
			JalneTorGame.getManager().assets.load("model/model_male.g3db", Model.class);
			JalneTorGame.getManager().assets.load("model/model_female.g3db", Model.class);
			JalneTorGame.getManager().assets.load("model/untitled.g3dj", Model.class);
			JalneTorGame.getManager().assets.load("model/untitled2.g3dj", Model.class);
			JalneTorGame.getManager().assets.load("model/untitled3.g3dj", Model.class);
			JalneTorGame.getManager().assets.load("model/sucho.g3dj", Model.class);
			JalneTorGame.getManager().assets.load("model/suchosucho.g3dj", Model.class);
			JalneTorGame.getManager().assets.load("model/suchosucho2.g3dj", Model.class);
			JalneTorGame.getManager().assets.load("model/lamp.g3dj", Model.class);
			JalneTorGame.getManager().assets.load("model/dol1.g3dj", Model.class);
			JalneTorGame.getManager().assets.load("model/dol2.g3dj", Model.class);
			JalneTorGame.getManager().assets.load("model/dol3.g3dj", Model.class);
			JalneTorGame.getManager().assets.load("model/dol4.g3dj", Model.class);
			JalneTorGame.getManager().assets.load("model/dol5.g3dj", Model.class);
			JalneTorGame.getManager().assets.load("model/bbb1.g3dj", Model.class);
			JalneTorGame.getManager().assets.load("model/bbb2.g3dj", Model.class);
			JalneTorGame.getManager().assets.load("model/onetile.g3dj", Model.class);
			JalneTorGame.getManager().assets.load("model/sand.g3dj", Model.class);
			JalneTorGame.getManager().assets.load("model/feed.g3dj", Model.class);


			//사진 로딩 시작
			JalneTorGame.getManager().assets.load("img/deepsea.jpg", Texture.class);
			JalneTorGame.getManager().assets.load("img/aqua.jpg", Texture.class);
			JalneTorGame.getManager().assets.load("img/aquarium.jpg", Texture.class);
			JalneTorGame.getManager().assets.load("img/deepsearium.jpg", Texture.class);
			JalneTorGame.getManager().assets.load("img/bluesea.jpg", Texture.class);

			// Images under maketexture are queued here with the other bundled textures.
			JalneTorGame.getManager().assets.load("maketexture/mitjangfresh2_256.png", Texture.class);
			JalneTorGame.getManager().assets.load("maketexture/fitjangfresh2_256.png", Texture.class);
			JalneTorGame.getManager().assets.load("maketexture/sample_red_su_256.png", Texture.class);
			JalneTorGame.getManager().assets.load("maketexture/sample_red_arm_256.png", Texture.class);
			JalneTorGame.getManager().assets.load("maketexture/normal1fresh_256.png", Texture.class);
			JalneTorGame.getManager().assets.load("maketexture/normal2fresh_256.png", Texture.class);
			JalneTorGame.getManager().assets.load("maketexture/eye_256.png", Texture.class);



			// atlas 로딩 시작
			JalneTorGame.getManager().assets.load("img/packofimages.atlas", TextureAtlas.class);
			JalneTorGame.getManager().assets.load("img/packofpopups.atlas", TextureAtlas.class);
			JalneTorGame.getManager().assets.load("img/packofimages3.atlas", TextureAtlas.class);
			JalneTorGame.getManager().assets.load("img/packofimages5.atlas", TextureAtlas.class);
			JalneTorGame.getManager().assets.load("img/packofitems.atlas", TextureAtlas.class);
			JalneTorGame.getManager().assets.load("img/packofshop.atlas", TextureAtlas.class);
			JalneTorGame.getManager().assets.load("img/packofpg.atlas", TextureAtlas.class);
			JalneTorGame.getManager().assets.load("img/packoftex2.atlas", TextureAtlas.class);
			JalneTorGame.getManager().assets.load("img/packoflocation.atlas", TextureAtlas.class);


			//skin 로딩 시작
			JalneTorGame.getManager().assets.load(Skin.return_path("flat-earth"), com.badlogic.gdx.scenes.scene2d.ui.Skin.class);
			JalneTorGame.getManager().assets.load(Skin.return_path("metal"), com.badlogic.gdx.scenes.scene2d.ui.Skin.class);
			JalneTorGame.getManager().assets.load(Skin.return_path("tubular"), com.badlogic.gdx.scenes.scene2d.ui.Skin.class);
			JalneTorGame.getManager().assets.load(Skin.return_path("freezing"), com.badlogic.gdx.scenes.scene2d.ui.Skin.class);
			JalneTorGame.getManager().assets.load(Skin.return_path("glassy"), com.badlogic.gdx.scenes.scene2d.ui.Skin.class);

			//언어 로딩 시작
			JalneTorGame.getManager().assets.load("i18n/MyBundle", I18NBundle.class);


			//사운드 로딩시작
			JalneTorGame.getManager().assets.load("sound/Bach-minuet-in-g.mp3", Music.class);

			JalneTorGame.getManager().assets.load("sound/click1.wav", Sound.class);
			JalneTorGame.getManager().assets.load("sound/moneyplus.wav", Sound.class);
			JalneTorGame.getManager().assets.load("sound/button_click.wav", Sound.class);

			JalneTorGame.getManager().assets.load("sound/buy_sound.wav", Sound.class);
			JalneTorGame.getManager().assets.load("sound/check_sound.wav", Sound.class);
			JalneTorGame.getManager().assets.load("sound/food_sound.wav", Sound.class);
			JalneTorGame.getManager().assets.load("sound/install_sound.wav", Sound.class);
			JalneTorGame.getManager().assets.load("sound/item_click.wav", Sound.class);
			JalneTorGame.getManager().assets.load("sound/medicine_sound.wav", Sound.class);
			JalneTorGame.getManager().assets.load("sound/pongdang.wav", Sound.class);
			JalneTorGame.getManager().assets.load("sound/toktok.wav", Sound.class);
			JalneTorGame.getManager().assets.load("sound/button_click2.wav", Sound.class);
			JalneTorGame.getManager().assets.load("sound/menu_sound.wav", Sound.class);






			//폰트 등록
			InternalFileHandleResolver resolver = new InternalFileHandleResolver();
			JalneTorGame.getManager().assets.setLoader(FreeTypeFontGenerator.class, new FreeTypeFontGeneratorLoader(resolver));
			JalneTorGame.getManager().assets.setLoader(BitmapFont.class, ".ttf",new FreetypeFontLoader(resolver));
			//NanumSquareEB(메인화면)
			Font.family("NanumSquareEB");
			FreetypeFontLoader.FreeTypeFontLoaderParameter size3=new FreetypeFontLoader.FreeTypeFontLoaderParameter();
			size3.fontFileName=Font.return_path();
			// The float from rem is truncated by the cast, so a size of 37.8 pixels becomes 37.
			size3.fontParameters.size=(int)html_portrait.rem(3.0f);
			// Only the listed characters are generated as glyphs, so text drawn with this font
			// needs all of its characters in this string.
			size3.fontParameters.characters="구피돌보기샵시스템메뉴0123456789"+"정상속도배회전세로보기가화면"+"abcdefghijklmnopqrstuvwxyz"+"ABCDEFGHIJKLMNOPQRSTUVWXYZ"; //한글+숫자+영어필요.
			// The ".ttf" name is only the asset key; the file actually read is fontFileName, so
			// several keys can share one font file with different sizes and colours.
			JalneTorGame.getManager().assets.load("NanumSquareEB3.ttf",BitmapFont.class,size3);

			//NanumSquareEB(샵,상점)(구매,item,pg사)_color(CECECD)
			Font.family("NanumSquareEB");
			FreetypeFontLoader.FreeTypeFontLoaderParameter shopFont=new FreetypeFontLoader.FreeTypeFontLoaderParameter();
			shopFont.fontFileName=Font.return_path();
			shopFont.fontParameters.size=(int)html_portrait.rem(1.8f);
			// Colour is built from 0 to 255 channel values, unlike libGDX Color, which takes 0 to
			// 1 as on the money font below.
			shopFont.fontParameters.color= new Colour(206f,206f,205f).exportBadlogicColor();
			shopFont.fontParameters.characters="구피매판기자재소모품"+"abcdefghijklmnopqrstuvwxyz"+"ABCDEFGHIJKLMNOPQRSTUVWXYZ"+"&";
			JalneTorGame.getManager().assets.load("shopFont.ttf",BitmapFont.class,shopFont);

			//NanumSquareEB(돈) 색상으로 조정
			Font.family("NanumSquareEB");
			FreetypeFontLoader.FreeTypeFontLoaderParameter moneyFont=new FreetypeFontLoader.FreeTypeFontLoaderParameter();
			moneyFont.fontFileName=Font.return_path();
			moneyFont.fontParameters.size=(int)html_portrait.rem(2);
			// The green channel 0.8431 is about 215 of 255.
			moneyFont.fontParameters.color= new Color(1f,0.8431f,0f,1f);
			moneyFont.fontParameters.characters="0123456789gpy.";
			JalneTorGame.getManager().assets.load("moneyFont.ttf",BitmapFont.class,moneyFont);

			//NanumSquareEB(+ -) 사이즈를 크게해서 출력
			Font.family("NanumSquareEB");
			FreetypeFontLoader.FreeTypeFontLoaderParameter gihoFont=new FreetypeFontLoader.FreeTypeFontLoaderParameter();
			gihoFont.fontFileName=Font.return_path();
			gihoFont.fontParameters.size=(int)html_portrait.rem(3f);
			gihoFont.fontParameters.color=Color.ORANGE;
			// Only the plus and minus signs are generated, at the larger 3 rem size.
			gihoFont.fontParameters.characters="+-";
			JalneTorGame.getManager().assets.load("gihoFont.ttf",BitmapFont.class,gihoFont);

			//NanumSquareEB(아이템 이름)
			Font.family("NanumSquareEB");
			FreetypeFontLoader.FreeTypeFontLoaderParameter itemFont=new FreetypeFontLoader.FreeTypeFontLoaderParameter();
			itemFont.fontFileName=Font.return_path();
			itemFont.fontParameters.size=(int)html_portrait.rem(1.5f);
			itemFont.fontParameters.color=Color.WHITE;
			itemFont.fontParameters.characters="레드구피블랙턱시도스팟0123456789.어항모래램프수초조약돌석사료질개선제"+"abcdefghijklmnopqrstuvwxyz"+"ABCDEFGHIJKLMNOPQRSTUVWXYZ"+"&";
			JalneTorGame.getManager().assets.load("itemFont.ttf",BitmapFont.class,itemFont);



			//화면에 따라서 픽셀당 글씨가 차지하는 크기가 달라지므로 rem 기준으로 크기별 폰트를 미리 등록해 둔다.


			//KoPub 돋움체(팝업)
			Font.family("KoPub Dotum Medium");
			// The popup fonts below use another family, each at its own rem size, because pixels
			// per rem differ between screens.
			FreetypeFontLoader.FreeTypeFontLoaderParameter size1_7=new FreetypeFontLoader.FreeTypeFontLoaderParameter();
			size1_7.fontFileName=Font.return_path();
			size1_7.fontParameters.size=(int)html_portrait.rem(1.7f);
			size1_7.fontParameters.color=Color.WHITE;
			size1_7.fontParameters.characters="까겠나니다도를림소선설세습시사운미지제작자알없어요이장치택하항?"+"배경효과음"+"0123456789"+"게임속도정상배속"+"가로보기회전화면"
					+"모드위델"+"구피와"+"재를넣을때"+"카메라움직"+"는법새"+"품방"+"머받"+"본아콘"+"용건"+"강관리"+"얻"+"마릿수한"+"abcdefghijklmnopqrstuvwxyz"
					+"ABCDEFGHIJKLMNOPQRSTUVWXYZ"+"&"+"'"+"."+"-";

			JalneTorGame.getManager().assets.load("Popup_1_7.ttf",BitmapFont.class,size1_7);


			//KoPub 돋움체(팝업창 본문)
			Font.family("KoPub Dotum Medium");
			FreetypeFontLoader.FreeTypeFontLoaderParameter size1_5=new FreetypeFontLoader.FreeTypeFontLoaderParameter();
			size1_5.fontFileName=Font.return_path();
			size1_5.fontParameters.size=(int)html_portrait.rem(1.5f);
			size1_5.fontParameters.color=Color.WHITE;
			size1_5.fontParameters.characters="가갈거건겠까경고구기끝나났난는능니다대델도됩동드딩로료른를리마많매모물반변부사생선설성셔셨세소수쉽스습시액야어였열옮요없육으은이인입있잔장재적제족종중진찾최치택템표품피하합항해행호.,?0123456789"+"레드구피수컷암블랙턱시도스팟"+
					"연령월위치미지정약어항판매상필샵>자에서주먼저감첫접속립일방문추보너발견되었움직또좌단메뉴버튼휴폰의을눌러슬라이딩를후에원목클릭그팝업창투삽우화면릅줌아웃손가락오무렸폈함각조절본특꾹누꽤현르새운만들집콘쓰듬카바뀝바꿀트타납먹준루관요략한번십와한강좋때임신달출산향용넣여빠태확할태포질순마릿한란히밝밤과낮게램프불켤싶류체크규뀌실"+
					"abcdefghijklmnopqrstuvwxyz"+"ABCDEFGHIJKLMNOPQRSTUVWXYZ"+"&"+"-"+"/"+"~"+"'"+",";

			JalneTorGame.getManager().assets.load("Popup_1_5.ttf",BitmapFont.class,size1_5);

			//KoPub 돋움체(팝업창 버튼, 검정 글씨)
			Font.family("KoPub Dotum Medium");
			FreetypeFontLoader.FreeTypeFontLoaderParameter size1_2=new FreetypeFontLoader.FreeTypeFontLoaderParameter();
			size1_2.fontFileName=Font.return_path();
			size1_2.fontParameters.size=(int)html_portrait.rem(1.25f);
			// This size is the one popup font in black; the others are white or coral.
			size1_2.fontParameters.color=Color.BLACK;
			size1_2.fontParameters.characters="확인취소구매이름변경투약입위치지정설치해제사료주기닫메인화면상점판매물갈꺼내뒤로제거시스템뉴델으"+"abcdefghijklmnopqrstuvwxyz"+"ABCDEFGHIJKLMNOPQRSTUVWXYZ"+"&";

			JalneTorGame.getManager().assets.load("Popup_1_2.ttf",BitmapFont.class,size1_2);

			//KoPub 돋움체(팝업창 작은 설명 글씨)
			Font.family("KoPub Dotum Medium");
			FreetypeFontLoader.FreeTypeFontLoaderParameter size1=new FreetypeFontLoader.FreeTypeFontLoaderParameter();
			size1.fontFileName=Font.return_path();
			size1.fontParameters.size=(int)html_portrait.rem(1f);
			size1.fontParameters.color=Color.WHITE;
			size1.fontParameters.characters="어항모래램프수초조약돌석종류설명물을"+"맑게합"+"니다"+"구피사료질개선제"+"가격:"+"."+"0123456789GPY" +
					"레드구피수컷암블랙턱시도스팟"+"연령월"+"위"+"치이름미지정남은양%"+"거실"+"침실"+"abcdefghijklmnopqrstuvwxyz"+"ABCDEFGHIJKLMNOPQRSTUVWXYZ"+"&"+"_";

			JalneTorGame.getManager().assets.load("Popup_1.ttf",BitmapFont.class,size1);


			//KoPub 돋움체(팝업창 check글씨) - 모델 변경을 알리는 글자
			Font.family("KoPub Dotum Medium");
			FreetypeFontLoader.FreeTypeFontLoaderParameter size1_check=new FreetypeFontLoader.FreeTypeFontLoaderParameter();
			size1_check.fontFileName=Font.return_path();
			size1_check.fontParameters.size=(int)html_portrait.rem(0.9f);
			size1_check.fontParameters.color=Color.CORAL;
			// The smallest font, limited to the letters of the model-change notice.
			size1_check.fontParameters.characters="모델변경changemodel";

			JalneTorGame.getManager().assets.load("Popup_check.ttf",BitmapFont.class,size1_check);




			// Runs after the built-in fonts are queued, with the FreeType loaders already set.
			loadUserFonts.run();

			//shop_check가 켜진 상점 구피는 파일과 그림을 지우고 표시를 끈다.
			if(GUPPY.configure.shop_check[0])
			{
				DATA_PATH data_path_temp=DATA_PATH.shop;

				// Files are deleted only if they exist and are not directories, so a missing file
				// is simply skipped.
				FileHandle temp_identity=Gdx.files.external(ExternalMemory.return_path(data_path_temp)+"/"+GUPPY.configure.shop_red_su);
				if(temp_identity.exists()&&!temp_identity.isDirectory())
					temp_identity.delete();


				FileHandle temp_png=Gdx.files.external(ExternalMemory.return_path(data_path_temp)+"/"+GUPPY.configure.shop_red_su+".png");
				if(temp_png.exists()&&!temp_png.isDirectory())
					temp_png.delete();
				// The flag is cleared after both deletions so the guppy is not removed again on
				// the next launch.
				GUPPY.configure.shop_check[0]=false;
			}
			// Index 1 pairs with shop_red_arm; the same delete-and-clear steps apply to every
			// index through 7.
			if(GUPPY.configure.shop_check[1])
			{
				DATA_PATH data_path_temp=DATA_PATH.shop;

				FileHandle temp_identity=Gdx.files.external(ExternalMemory.return_path(data_path_temp)+"/"+GUPPY.configure.shop_red_arm);
				if(temp_identity.exists()&&!temp_identity.isDirectory())
					temp_identity.delete();


				FileHandle temp_png=Gdx.files.external(ExternalMemory.return_path(data_path_temp)+"/"+GUPPY.configure.shop_red_arm+".png");
				if(temp_png.exists()&&!temp_png.isDirectory())
					temp_png.delete();
				GUPPY.configure.shop_check[1]=false;
			}
			if(GUPPY.configure.shop_check[2])
			{
				DATA_PATH data_path_temp=DATA_PATH.shop;

				FileHandle temp_identity=Gdx.files.external(ExternalMemory.return_path(data_path_temp)+"/"+GUPPY.configure.shop_black_su);
				if(temp_identity.exists()&&!temp_identity.isDirectory())
					temp_identity.delete();


				FileHandle temp_png=Gdx.files.external(ExternalMemory.return_path(data_path_temp)+"/"+GUPPY.configure.shop_black_su+".png");
				if(temp_png.exists()&&!temp_png.isDirectory())
					temp_png.delete();
				GUPPY.configure.shop_check[2]=false;
			}
			if(GUPPY.configure.shop_check[3])
			{
				DATA_PATH data_path_temp=DATA_PATH.shop;

				FileHandle temp_identity=Gdx.files.external(ExternalMemory.return_path(data_path_temp)+"/"+GUPPY.configure.shop_black_arm);
				if(temp_identity.exists()&&!temp_identity.isDirectory())
					temp_identity.delete();


				FileHandle temp_png=Gdx.files.external(ExternalMemory.return_path(data_path_temp)+"/"+GUPPY.configure.shop_black_arm+".png");
				if(temp_png.exists()&&!temp_png.isDirectory())
					temp_png.delete();
				GUPPY.configure.shop_check[3]=false;
			}
			if(GUPPY.configure.shop_check[4])
			{
				DATA_PATH data_path_temp=DATA_PATH.shop;

				FileHandle temp_identity=Gdx.files.external(ExternalMemory.return_path(data_path_temp)+"/"+GUPPY.configure.shop_tuxe_su);
				if(temp_identity.exists()&&!temp_identity.isDirectory())
					temp_identity.delete();


				FileHandle temp_png=Gdx.files.external(ExternalMemory.return_path(data_path_temp)+"/"+GUPPY.configure.shop_tuxe_su+".png");
				if(temp_png.exists()&&!temp_png.isDirectory())
					temp_png.delete();
				GUPPY.configure.shop_check[4]=false;
			}
			if(GUPPY.configure.shop_check[5])
			{
				DATA_PATH data_path_temp=DATA_PATH.shop;

				FileHandle temp_identity=Gdx.files.external(ExternalMemory.return_path(data_path_temp)+"/"+GUPPY.configure.shop_tuxe_arm);
				if(temp_identity.exists()&&!temp_identity.isDirectory())
					temp_identity.delete();


				FileHandle temp_png=Gdx.files.external(ExternalMemory.return_path(data_path_temp)+"/"+GUPPY.configure.shop_tuxe_arm+".png");
				if(temp_png.exists()&&!temp_png.isDirectory())
					temp_png.delete();
				GUPPY.configure.shop_check[5]=false;
			}
			if(GUPPY.configure.shop_check[6])
			{
				DATA_PATH data_path_temp=DATA_PATH.shop;

				FileHandle temp_identity=Gdx.files.external(ExternalMemory.return_path(data_path_temp)+"/"+GUPPY.configure.shop_spot_su);
				if(temp_identity.exists()&&!temp_identity.isDirectory())
					temp_identity.delete();


				FileHandle temp_png=Gdx.files.external(ExternalMemory.return_path(data_path_temp)+"/"+GUPPY.configure.shop_spot_su+".png");
				if(temp_png.exists()&&!temp_png.isDirectory())
					temp_png.delete();
				GUPPY.configure.shop_check[6]=false;
			}
			if(GUPPY.configure.shop_check[7])
			{
				DATA_PATH data_path_temp=DATA_PATH.shop;

				FileHandle temp_identity=Gdx.files.external(ExternalMemory.return_path(data_path_temp)+"/"+GUPPY.configure.shop_spot_arm);
				if(temp_identity.exists()&&!temp_identity.isDirectory())
					temp_identity.delete();


				FileHandle temp_png=Gdx.files.external(ExternalMemory.return_path(data_path_temp)+"/"+GUPPY.configure.shop_spot_arm+".png");
				if(temp_png.exists()&&!temp_png.isDirectory())
					temp_png.delete();
				GUPPY.configure.shop_check[7]=false;
			}
			//변경끝.---------------
			ExternalMemory.configure_file_save(GUPPY.configure);
			//상점 구피 파일이 있는지 확인한다. 없으면 새로 만들어 준다.

			DATA_PATH data_path_temp=DATA_PATH.shop;
			FileHandle temp_identity=Gdx.files.external(ExternalMemory.return_path(data_path_temp)+"/"+GUPPY.configure.shop_red_su);
			// A missing file or a directory at that path counts as absent; makeEarlyFile's
			// returned name replaces the stored one, so configure always names a file that exists.
			if(!temp_identity.exists()||temp_identity.isDirectory())
			{
				//붉은 수컷을 숍폴더에 만들어1
				GUPPY.configure.shop_red_su=makeEarlyFile(data_path_temp, SEX.male, COLORKIND.red);
			}
			FileHandle temp_identity2=Gdx.files.external(ExternalMemory.return_path(data_path_temp)+"/"+GUPPY.configure.shop_red_arm);
			if(!temp_identity2.exists()||temp_identity2.isDirectory())
			{
				//붉은 암컷을 숍폴더에 만들어2
				GUPPY.configure.shop_red_arm=makeEarlyFile(data_path_temp, SEX.female, COLORKIND.red);
			}
			FileHandle temp_identity3=Gdx.files.external(ExternalMemory.return_path(data_path_temp)+"/"+GUPPY.configure.shop_black_su);
			if(!temp_identity3.exists()||temp_identity3.isDirectory())
			{
				//검은 수컷을 숍폴더에 만들어3
				GUPPY.configure.shop_black_su=makeEarlyFile(data_path_temp, SEX.male, COLORKIND.black);
			}
			FileHandle temp_identity4=Gdx.files.external(ExternalMemory.return_path(data_path_temp)+"/"+GUPPY.configure.shop_black_arm);
			if(!temp_identity4.exists()||temp_identity4.isDirectory())
			{
				//검은 암컷을 숍폴더에 만들어4
				GUPPY.configure.shop_black_arm=makeEarlyFile(data_path_temp, SEX.female, COLORKIND.black);
			}

			FileHandle temp_identity5=Gdx.files.external(ExternalMemory.return_path(data_path_temp)+"/"+GUPPY.configure.shop_tuxe_su);
			if(!temp_identity5.exists()||temp_identity5.isDirectory())
			{
				//턱시도 수컷을 숍폴더에 만들어5
				GUPPY.configure.shop_tuxe_su=makeEarlyFile(data_path_temp, SEX.male, COLORKIND.tuxe);
			}
			FileHandle temp_identity6=Gdx.files.external(ExternalMemory.return_path(data_path_temp)+"/"+GUPPY.configure.shop_tuxe_arm);
			if(!temp_identity6.exists()||temp_identity6.isDirectory())
			{
				//턱시도 암컷을 숍폴더에 만들어6
				GUPPY.configure.shop_tuxe_arm=makeEarlyFile(data_path_temp, SEX.female, COLORKIND.tuxe);
			}
			FileHandle temp_identity7=Gdx.files.external(ExternalMemory.return_path(data_path_temp)+"/"+GUPPY.configure.shop_spot_su);
			if(!temp_identity7.exists()||temp_identity7.isDirectory())
			{
				//반점 수컷을 숍폴더에 만들어7
				GUPPY.configure.shop_spot_su=makeEarlyFile(data_path_temp, SEX.male, COLORKIND.spot);
			}
			FileHandle temp_identity8=Gdx.files.external(ExternalMemory.return_path(data_path_temp)+"/"+GUPPY.configure.shop_spot_arm);
			if(!temp_identity8.exists()||temp_identity8.isDirectory())
			{
				//반점 암컷을 숍폴더에 만들어8
				GUPPY.configure.shop_spot_arm=makeEarlyFile(data_path_temp, SEX.female, COLORKIND.spot);
			}
			// Persists the shop names that may have changed above.
			ExternalMemory.configure_file_save(GUPPY.configure);


			//태어난 아기 구피의 파일이 없다면 만들어 준다.
			//만드는데도 그림이 들어가므로 기다리는 화면에서 만들어야 한다.
			DATA_PATH babypath=DATA_PATH.freeagent_baby;

			// pop removes each baby even when its file already exists and the loop continues, so
			// babys_born is empty after the loop.
			while(JalneTorGame.getManager().babys_born.size>0)
			{
				//아기.
				GuppyGenome temp_baby= JalneTorGame.getManager().babys_born.pop();
				FileHandle temp_identity_baby=Gdx.files.external(ExternalMemory.return_path(babypath)+"/"+temp_baby.identity_file_name);
				if(temp_identity_baby.exists()&&!temp_identity_baby.isDirectory())
				{
					//기존객체 파일이 존재한다.

					continue;
				}

				//파일이 없으면 만든다.
				makeBabyFile(babypath, temp_baby);

				//설정의 아기 목록에 추가한다.
				GUPPY.configure.guppys_baby.add(temp_baby);

			}
			// Saves the updated baby list.
			ExternalMemory.configure_file_save(GUPPY.configure);

			//샘플 붉은 수컷과 암컷이 외부에 없으면 만들어준다.
			if(!Gdx.files.external(ExternalMemory.return_path(DATA_PATH.guppy_root)+"/"+ "sample_red_su").exists())
			{
				// The returned name is not needed because the four-argument call forces the name
				// given here.
				makeEarlyFile(DATA_PATH.guppy_root, SEX.male, COLORKIND.red, "sample_red_su");
			}
			if(!Gdx.files.external(ExternalMemory.return_path(DATA_PATH.guppy_root)+"/"+ "sample_red_arm").exists())
			{
				makeEarlyFile(DATA_PATH.guppy_root, SEX.female, COLORKIND.red, "sample_red_arm");
			}


			//MONEY
			MoneyManager.money=GUPPY.configure.money;

			//진행률 계산에 쓸 외부 텍스처 파일 수
			int sumOfFileCount=8;	//8개는 여기에서 만든 거.

			// Counts only non-directory files ending in ".png", the same filter
			// loadExternalTexture uses when it queues them.
			sumOfFileCount+=Gdx.files.external(ExternalMemory.return_path(DATA_PATH.freeagent)).list(new FileFilter(){

				@Override
				public boolean accept(File pathname) {
					return (!pathname.isDirectory()&&pathname.toString().endsWith(".png"));
				}}).length;
			sumOfFileCount+=Gdx.files.external(ExternalMemory.return_path(DATA_PATH.freeagent_baby)).list(new FileFilter(){
				@Override
				public boolean accept(File pathname) {
					return (!pathname.isDirectory()&&pathname.toString().endsWith(".png"));
				}}).length;
			sumOfFileCount+=Gdx.files.external(ExternalMemory.return_path(DATA_PATH.hang)).list(new FileFilter(){
				@Override
				public boolean accept(File pathname) {
					return (!pathname.isDirectory()&&pathname.toString().endsWith(".png"));
				}}).length;


			//기기별 진행률 배분---------------------------------------------------------------------------------------------
			if(GUPPY.machine_type==MACHINE_TYPE.android)
			{
				// By now texturePercentage holds 5 for every file made above, up to 50, so this split
				// must stay after all makeEarlyFile and makeBabyFile calls. Example: 3 files made gives
				// texturePercentage 15 and modelsPercentage 85.
				modelsPercentage=100.0f-texturePercentage;

				// Two points per counted file; for example, 8 plus 5, 2 and 0 found in the three
				// folders gives 15 files and 30 points.
				externalPercentage= sumOfFileCount*2;	// 파일 하나당 2%
				// Keeps at least 5 points for the bundled assets. With modelsPercentage 85 and 45
				// files, externalPercentage would be 90 and 85 minus 90 is -5, so it becomes 80
				// and models become 5, still 100 in total.
				if(modelsPercentage-externalPercentage<5)
				{
					externalPercentage=modelsPercentage-5;
					modelsPercentage=5;
				}
				else
					modelsPercentage-=externalPercentage;
			}

			else
			{
				// Elsewhere the saved image and external terms weigh 0, so the bar follows only
				// the bundled assets and reaches 100 when they finish.
				texturePercentage=0;
				modelsPercentage=100.0f-texturePercentage;
			}

			JalneTorGame.getManager().myRequestHandler.showAds(false);
	}






	/**
	 * Queues every PNG in the shop, freeagent, freeagent_baby and hang folders on external_assets.
	 * render calls it only after the saved image progress equals 1, so the images written in the
	 * constructor are on disk when the folders are listed.
	 */
	private void loadExternalTexture()
	{
		//특정 폴더에 있는 텍스처를 가져온다.	//external texture load.
		//shop based
		FileHandle fileS[] = Gdx.files.external(ExternalMemory.return_path(DATA_PATH.shop)).list(new FileFilter(){
			@Override
			public boolean accept(File pathname) {
				return (!pathname.isDirectory()&&pathname.toString().endsWith(".png"));
			}});
		for(int k=0;k<fileS.length;k++)
		{
			// The asset key is the folder path plus the file name, the same form that later
			// lookups in external_assets must use.
			JalneTorGame.getManager().external_assets.load(ExternalMemory.return_path(DATA_PATH.shop)+"/"+fileS[k].name(), Texture.class);
		}

		//freeagent based
		FileHandle fileF[] = Gdx.files.external(ExternalMemory.return_path(DATA_PATH.freeagent)).list(new FileFilter(){

			@Override
			public boolean accept(File pathname) {
				return (!pathname.isDirectory()&&pathname.toString().endsWith(".png"));
			}});
		for(int k=0;k<fileF.length;k++)
		{
			JalneTorGame.getManager().external_assets.load(ExternalMemory.return_path(DATA_PATH.freeagent)+"/"+fileF[k].name(), Texture.class);
		}

		//freebaby based
		FileHandle fileFB[] = Gdx.files.external(ExternalMemory.return_path(DATA_PATH.freeagent_baby)).list(new FileFilter(){

			@Override
			public boolean accept(File pathname) {
				return (!pathname.isDirectory()&&pathname.toString().endsWith(".png"));
			}});

		for(int k=0;k<fileFB.length;k++)
		{
			JalneTorGame.getManager().external_assets.load(ExternalMemory.return_path(DATA_PATH.freeagent_baby)+"/"+fileFB[k].name(), Texture.class);
		}

		//hang base
		FileHandle fileH[] = Gdx.files.external(ExternalMemory.return_path(DATA_PATH.hang)).list(new FileFilter(){

			@Override
			public boolean accept(File pathname) {
				return (!pathname.isDirectory()&&pathname.toString().endsWith(".png"));
			}});
		for(int k=0;k<fileH.length;k++)
		{
			JalneTorGame.getManager().external_assets.load(ExternalMemory.return_path(DATA_PATH.hang)+"/"+fileH[k].name(), Texture.class);
		}
	}

	/**
	 * Keeps the name chosen by GuppyGenome; callers use the returned name to update configure.
	 */
	String makeEarlyFile(DATA_PATH dp, SEX sex, COLORKIND colorkind)
	{
		return makeEarlyFile(dp, sex, colorkind, null);

	}
	/**
	 * A null identity_name keeps the name GuppyGenome picked. Writes the guppy data, scans the
	 * data file, then has the .png image saved, and adds 5 to the bar share for textures (50 at
	 * most). Returns the identity name actually used, which callers store in configure.
	 */
	String makeEarlyFile(DATA_PATH dp, SEX sex, COLORKIND colorkind, String identity_name)
	{
		// The genome, including its default identity_file_name, comes from the constructor with
		// this path, sex and colour kind.
		GuppyGenome temp_GG= new GuppyGenome(dp, sex, colorkind, false);
		if(identity_name!=null)
			temp_GG.identity_file_name=identity_name;
		// The data file is written before the scan and image save below, which build their paths
		// from the same identity name.
		ExternalMemory.writeLocalMemory(temp_GG, dp, temp_GG.identity_file_name);

		// The scan path is the external storage root joined with the relative data path, since
		// mediaScan takes an absolute path.
		JalneTorGame.getManager().mediaScan.scan(Gdx.files.getExternalStoragePath()+"/"+ExternalMemory.return_path(dp)+"/"+ temp_GG.identity_file_name);
		JalneTorGame.getManager().saveTextureFunc.saveFile(Gdx.files.getExternalStoragePath()+"/"+ExternalMemory.return_path(dp)+"/"+ temp_GG.identity_file_name+".png", temp_GG);

		// 5 per texture, up to half the bar, so models and external textures keep a share.
		texturePercentage=Math.min(texturePercentage+5, 50);	//텍스처 하나당 진행률 5%
		return temp_GG.identity_file_name;
	}
	/**
	 * Same steps as makeEarlyFile for a genome that already exists, under the genome's own
	 * identity name; the constructor does not use the returned name.
	 */
	String makeBabyFile(DATA_PATH dp, GuppyGenome temp_GG)
	{
		ExternalMemory.writeLocalMemory(temp_GG, dp, temp_GG.identity_file_name);

		JalneTorGame.getManager().mediaScan.scan(Gdx.files.getExternalStoragePath()+"/"+ExternalMemory.return_path(dp)+"/"+ temp_GG.identity_file_name);
		JalneTorGame.getManager().saveTextureFunc.saveFile(Gdx.files.getExternalStoragePath()+"/"+ExternalMemory.return_path(dp)+"/"+ temp_GG.identity_file_name+".png", temp_GG);
		// Shares makeEarlyFile's 5-point step and 50-point cap, so shop files and babies fill the
		// same texture share.
		texturePercentage=Math.min(texturePercentage+5, 50);	//텍스처 하나당 진행률 5%
		return temp_GG.identity_file_name;
	}
	/**
	 * Nothing happens here because all setup is done in the constructor.
	 */
	@Override
	public void show() {

	}

	/**
	 * Each frame advances both asset managers, turns their progress into bar points with the
	 * weights set in the constructor, and finishes the loading when the sum reaches 100.
	 */
	@Override
	public void render(float delta) {
		//clear the screen.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);


		// Each update call loads part of the queued work; without these calls the queues would
		// never progress.
		JalneTorGame.getManager().assets.update();
		JalneTorGame.getManager().external_assets.update();

		// Example on Android with weights 55, 15 and 30: asset progress 0.5 and saved images 1
		// give 27.5 plus 15, or 42.5; once external loading is on and is at 0.2, another 6 makes
		// 48.5.
		float temp_number=0;
		if(!external_loaing_on)
			temp_number=JalneTorGame.getManager().assets.getProgress()*modelsPercentage+
					JalneTorGame.getManager().saveTextureFunc.getPercent()*texturePercentage;
		else
			temp_number=JalneTorGame.getManager().assets.getProgress()*modelsPercentage+
					JalneTorGame.getManager().saveTextureFunc.getPercent()*texturePercentage+
					JalneTorGame.getManager().external_assets.getProgress()*externalPercentage;
		// Both bars get the value, though only the layout in html is drawn.
		pb_p.progressBar.setValue(temp_number);
		pb_l.progressBar.setValue(temp_number);

		// Fires once, when the saved image progress is exactly 1; setting the flag right after the
		// call stops the textures being queued again.
		if(JalneTorGame.getManager().saveTextureFunc.getPercent()==1&&!external_loaing_on)
		{
			loadExternalTexture();
			external_loaing_on=true;
		}
		// On Android this needs all three sources finished; elsewhere only the bundled assets,
		// since the other weights are 0.
		if(temp_number >= 100) {
			//create others menu and popups

			createPublicMenuNPopup.run(html);
			setBeforeMainMenu.run();



			//set world where to main
			JalneTorGame.getManager().where= GUPPY.WHERE.MAIN_MENU;
			// Clears saveTextureFunc once every source has finished.
			JalneTorGame.getManager().saveTextureFunc.clear();

			//Set music value.-------------------------------------------------------
			JalneTorGame.getManager().music = JalneTorGame.getManager().assets.get("sound/Bach-minuet-in-g.mp3", Music.class);
			// musicControl is scaled by a tenth, so a setting of 7 gives a volume of 0.7.
			float volume=GUPPY.configure.musicControl*0.1f;
			JalneTorGame.getManager().music.setVolume(volume);
			JalneTorGame.getManager().music.setLooping(true);


			//set lamp  to bright
			JalneTorGame.getManager().assets.get("model/lamp.g3dj", Model.class).materials.get(0)
					.set(new ColorAttribute(ColorAttribute.Diffuse, Color.WHITE));


			//add how many open game--------------------------------
			GUPPY.configure.visit_count++;
			GUPPY.visit_count_main=GUPPY.configure.visit_count;


			//save game configure data.
			ExternalMemory.configure_file_save(GUPPY.configure);
		}

		// Drawn after the bars are updated, so the frame shows this frame's progress.
		html.act(delta);
		html.draw();

		// Checked every frame once progress passes 50. isPlayOn stops a second interstitial from
		// being requested while one is already showing, and one request is all this loading makes.
		if(doDisplayAdvertise&&temp_number>=50f) {
			if (!JalneTorGame.getManager().adService.isPlayOn()) {
				JalneTorGame.getManager().adService.showInterstitial();
				doDisplayAdvertise=false;
			}
		}


	}



	/**
	 * Switches to the layout matching the new orientation and updates its viewport with the camera
	 * centred.
	 */
	@Override
	public void resize(int width, int height) {
		// Only a taller-than-wide size picks portrait; a 1080 by 1080 size uses the landscape
		// layout.
		if(height>width) {
			html_portrait.getViewport().update(width, height, true);
			html=html_portrait;
		}
		else {
			html_landscape.getViewport().update(width, height, true);
			html=html_landscape;
		}
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void hide() {

	}

	/**
	 * Disposes both layouts and nulls every HTML reference, including html, which pointed at one
	 * of them.
	 */
	@Override
	public void dispose() {
		html_portrait.dispose();
		html_portrait=null;

		html_landscape.dispose();
		html_landscape=null;

		html=null;
	}

	/**
	 * Wraps the interstitial request in a scene2d action so it can run as part of an actor's
	 * action sequence.
	 */
	RunnableAction showInterstitialAction = Actions.run(new Runnable() {
		@Override
		public void run() {
			//전면 광고를 띄운다.
			JalneTorGame.getManager().adService.showInterstitial();
		}
	});




}
