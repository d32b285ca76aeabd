/*
 * Builds one scrollable list of entries chosen by the WHERE value it was made for, then lays that
 * list out twice: once on a portrait stage and once on a landscape stage. resize() swaps between
 * the two stages. Each entry's escape either switches screens through go() or opens a popup
 * through openGuppy, openItem, openSell or tip; music() and speed() act on the settings directly.
 * A popup's confirm button leads to buyGuppy, buyItem or sell, which go through pay() or
 * MoneyManager and end in saved(). render() draws the current stage, drives asset loading while
 * the shared waiting popup is visible, then draws the guppy models on top.
 */
package com.jalnetor.myguppy.scene.screenUI;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.jalnetor.myguppy.JalneTorGame;
import com.jalnetor.myguppy.event.KeyProcess_menu;
import com.jalnetor.myguppy.file.Equipment;
import com.jalnetor.myguppy.file.ExternalMemory;
import com.jalnetor.myguppy.file.Feed;
import com.jalnetor.myguppy.file.GuppyGenome;
import com.jalnetor.myguppy.file.dataType.COLORKIND;
import com.jalnetor.myguppy.file.dataType.DATA_PATH;
import com.jalnetor.myguppy.file.dataType.MACHINE_TYPE;
import com.jalnetor.myguppy.global.GUPPY;
import com.jalnetor.myguppy.global.GUPPY.WHERE;
import com.jalnetor.myguppy.object.Guppy;
import com.jalnetor.myguppy.object.MySound;
import com.jalnetor.myguppy.running.MoneyManager;
import com.jalnetor.myguppy.running.TerminateSequence;
import com.jalnetor.myguppy.running.money_box_making;
import com.jalnetor.myguppy.running.setSlidingItemLoadAtMainMenu;
import com.jalnetor.myguppy.scene.menuNpopup.BasicPopup_b1_l2;
import com.jalnetor.myguppy.scene.menuNpopup.BasicPopup_b2_l2;
import com.jalnetor.myguppy.scene.menuNpopup.TVPopupC_group2;
import com.jalnetor.myguppy.scene.menuNpopup.TVPopupF_group2;
import com.jalnetor.myguppy.scene.menuNpopup.TVPopupG_group;
import com.jalnetor.myguppy.scene.menuNpopup.TVPopupG_group2;
import com.jalnetor.myguppy.scene.menuNpopup.TVPopupG_sell;
import com.jalnetor.myguppy.util.Div;
import com.jalnetor.myguppy.util.Document;
import com.jalnetor.myguppy.util.Escape;
import com.jalnetor.myguppy.util.HTML;
import com.jalnetor.myguppy.util.Img;
import com.jalnetor.myguppy.util.Img3;
import com.jalnetor.myguppy.util.My.MyString;
import com.jalnetor.myguppy.util.Text;
import com.jalnetor.myguppy.util.shader.DirectionalLight;
import com.jalnetor.myguppy.util.shader.Environment;
import com.jalnetor.myguppy.util.shader.ModelBatch;

/**
 * The screens under the main menu, one per WHERE value: SHOP and its lists LIST1 (guppies), LIST2
 * (equipment), LIST3 (consumables) and SELL, SYSTEM and CREDIT, and TIP. Each is a titled list of
 * entries, a picture with its caption, that a tap acts on.
 */
public class Sub_Menu_textatlas implements Screen
{
	/** What LIST2 and LIST3 sell: model number, saved name (its caption is the bundle key "shop_"+name), picture and price in GPY. */
	static final int[] ITEM_NUMBER = {32, 39, 40, 41, 42, 45, 50, 51, 52, 53, 54, 60, 61};
	/**
	 * ITEM_NUMBER, ITEM_NAME, ITEM_REGION and ITEM_PRICE are parallel arrays read with the same
	 * index k, so they must stay the same length and in the same order.
	 */
	static final String[] ITEM_NAME = {"glass", "sand", "sucho", "suchosucho", "suchosucho2", "lamp", "dol1", "dol2", "dol3", "dol4", "dol5", "bbb1", "bbb2"};
	static final String[] ITEM_REGION = {"fish_tank", "sand", "water_plant1", "water_plant2", "water_plant2", "lamp", "peddle", "peddle", "peddle", "peddle2", "peddle2", "bottle1", "bottle2"};
	public static final int[] ITEM_PRICE = {200, 30, 30, 50, 50, 60, 10, 10, 10, 20, 20, 20, 30};
	/** The tips BasicPopup_b1_l4 shows in the playground. */
	public static final int[] TIPS = {21, 2, 3, 4, 6, 7, 22, 8, 23};
	/** The list's scroll position, handed by saved() to the screen it rebuilds. */
	static float scrollY;

	/** One picture with its caption; texts holds the caption of each stage. */
	public static class Entry {
		/**
		 * pressed is the same region as pic when the three-argument add() is used. A null pic
		 * gives a caption-only row, as on CREDIT.
		 */
		public TextureRegion pic, pressed;
		public String text;
		/**
		 * Null for the CREDIT rows; page() only wires escape to a picture, so those rows do
		 * nothing when tapped.
		 */
		public Escape escape;
		/**
		 * page() adds one Text per stage, so music() and speed() can update the caption in both
		 * orientations at once.
		 */
		public Array<Text> texts = new Array<Text>();
	}

	public final WHERE where;
	/**
	 * Order matters on SYSTEM: music() updates entry 0 and speed() updates entry 1.
	 */
	public final Array<Entry> entries = new Array<Entry>();

	private HTML html_portrait;
	private HTML html_landscape;
	/**
	 * The stage currently shown and receiving input; popups are built on it and moved by resize().
	 */
	private HTML html;
	/**
	 * Processors are asked in order, so the stage gets each event before process_menu.
	 */
	InputMultiplexer multiplexer;
	KeyProcess_menu process_menu;
	I18NBundle myBundle;

	ModelBatch modelBatch;
	Environment environment;
	OrthographicCamera cam;
	/**
	 * The guppy models the popups fill for their previews; render() draws them every frame.
	 */
	Array<Guppy> steers = new Array<Guppy>();

	public BasicPopup_b1_l2 notice;
	public BasicPopup_b2_l2 confirm;
	BasicPopup_b2_l2 quit_popup1;
	public TVPopupG_group groupPopup;
	public TVPopupG_sell sellPopup;

	/** LIST1: one map per shop slot, null where the slot was bought empty. */
	public Array<TVPopupG_group.Map> guppyMaps = new Array<TVPopupG_group.Map>();
	/**
	 * SELL list: the freeagent sliding maps followed by the baby maps. sell() removes from it.
	 */
	public Array<TVPopupG_group2.Map> owned = new Array<TVPopupG_group2.Map>();
	/**
	 * Remembered by openGuppy and openItem so the confirm escapes know what to buy.
	 */
	int slot, item;

	public Sub_Menu_textatlas(WHERE where)
	{
		this.where = where;
		// With continuous rendering off, a frame is drawn only on request, which is why changes
		// below call requestRendering().
		Gdx.graphics.setContinuousRendering(false);
		Gdx.graphics.requestRendering();

		// width is the short side and height the long side, as in Main_Menu_textatlas.
		int width = Math.min(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		int height = Math.max(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

		// The portrait stage is short side by long side and the landscape stage is swapped; for
		// example, a 1920x1080 window gives 1080x1920 and 1920x1080.
		html_portrait = new HTML(new StretchViewport(width,height),width,height);
		html_landscape = new HTML(new StretchViewport(height,width),height,width);
		html_portrait.setFontSize(GUPPY.font_size);
		html_landscape.setFontSize(GUPPY.font_size);
		// Picks the stage for the current orientation, the same test resize() uses.
		html = Gdx.graphics.getHeight() > Gdx.graphics.getWidth() ? html_portrait : html_landscape;

		multiplexer = new InputMultiplexer();
		// Catching BACK and MENU keeps those keys from reaching the system, so KeyProcess_menu can
		// handle them.
		Gdx.input.setCatchBackKey(true);
		Gdx.input.setCatchMenuKey(true);
		process_menu = new KeyProcess_menu();
		multiplexer.addProcessor(html);
		multiplexer.addProcessor(process_menu);
		Gdx.input.setInputProcessor(multiplexer);

		myBundle = JalneTorGame.getManager().assets.get("i18n/MyBundle",I18NBundle.class);
		TextureAtlas images = JalneTorGame.getManager().assets.get("img/packofimages.atlas",TextureAtlas.class);
		TextureAtlas images3 = JalneTorGame.getManager().assets.get("img/packofimages3.atlas",TextureAtlas.class);
		TextureAtlas images5 = JalneTorGame.getManager().assets.get("img/packofimages5.atlas",TextureAtlas.class);
		String title;

		switch(where)
		{
			case SHOP:
				title = "main_menu_2";
				add(images3.findRegion("shop_item_red_male"), myBundle.format("shop_1"), go(WHERE.LIST1));
				add(images5.findRegion("shop_item_fish_tank"), myBundle.format("shop_2"), go(WHERE.LIST2));
				add(images5.findRegion("shop_item_bottle1"), myBundle.format("shop_3"), go(WHERE.LIST3));
				add(JalneTorGame.getManager().assets.get("img/packofshop.atlas",TextureAtlas.class).findRegion("shop"), myBundle.format("shop_4"), go(WHERE.SELL));
				break;
			case LIST1:
				title = "shop_1";
				// Loading's slot order: red, black, tuxedo, spot; male before female.
				String[] slots = {GUPPY.configure.shop_red_su, GUPPY.configure.shop_red_arm, GUPPY.configure.shop_black_su, GUPPY.configure.shop_black_arm,
						GUPPY.configure.shop_tuxe_su, GUPPY.configure.shop_tuxe_arm, GUPPY.configure.shop_spot_su, GUPPY.configure.shop_spot_arm};
				// Missing or directory slots add null, which keeps guppyMaps' index equal to the
				// slot index i that openGuppy and buyGuppy use. Such slots get no entry.
				for(int i=0;i<slots.length;i++)
				{
					FileHandle file = Gdx.files.external(ExternalMemory.return_path(DATA_PATH.shop)+"/"+slots[i]);
					if(!file.exists()||file.isDirectory())
					{
						guppyMaps.add(null);
						continue;
					}
					GuppyGenome genome = ExternalMemory.readMemory(new GuppyGenome(), file);
					// The caption comes from the bundle key "shop_"+colour+"_"+sex.
					String name = myBundle.format("shop_"+genome.colorkind.name()+"_"+genome.sex.name());
					guppyMaps.add(new TVPopupG_group.Map(name, MyString.makeDurationYMD(genome.guppyDescriptionData.duration,GUPPY.locale), genome.price, genome));
					// A final copy so each anonymous escape keeps its own slot number.
					final int i_ = i;
					add(guppyRegion(images3, genome), name, new Escape() {public void escape() {
						openGuppy(i_);
					}});
				}
				break;
			case LIST2:
			case LIST3:
				title = where == WHERE.LIST2 ? "shop_2" : "shop_3";
				for(int k=0;k<ITEM_NUMBER.length;k++)
				{
					// Keeps numbers of 60 or more only on LIST3 and the rest only on LIST2. For
					// example, 45 on LIST2 gives false != false, so it is kept; 60 on LIST2 gives
					// true != false, so it is skipped. k stays the index into the item arrays.
					if((ITEM_NUMBER[k] >= 60) != (where == WHERE.LIST3))
						continue;
					final int k_ = k;
					add(images5.findRegion("shop_item_"+ITEM_REGION[k]), myBundle.format("shop_"+ITEM_NAME[k]), new Escape() {public void escape() {
						openItem(k_);
					}});
				}
				break;
			case SELL:
				title = "shop_4";
				owned.addAll(GUPPY.tvPopupG_group_sliding_map);
				owned.addAll(GUPPY.baby_map);
				for(final TVPopupG_group2.Map map : owned)
				{
					// The caption is the guppy's alias rather than a bundle text.
					add(guppyRegion(images3, map.guppyGenome), map.guppyGenome.alias, new Escape() {public void escape() {
						openSell(map);
					}});
				}
				break;
			case SYSTEM:
				title = "main_menu_3";
				// Shows the current volume step, and uses a separate pressed picture.
				add(images.findRegion("right_off"), images.findRegion("right_on"), myBundle.format("system_music", GUPPY.configure.musicControl), new Escape() {public void escape() {
					music();
				}});
				// gameSpeed 0 is shown as 1 and 1 as 2.
				add(images.findRegion("right_off"), images.findRegion("right_on"), myBundle.format("system_speed", GUPPY.configure.gameSpeed+1), new Escape() {public void escape() {
					speed();
				}});
				add(images.findRegion("start_off"), images.findRegion("start_on"), myBundle.format("system_credit"), go(WHERE.CREDIT));
				break;
			case CREDIT:
				title = "system_credit";
				// No picture and no escape, so page() adds only the text.
				for(int i=1;i<=4;i++)
					add(null, myBundle.format("credit_"+i), null);
				break;
			// TIP and any other WHERE value.
			default:
				title = "sliding_item_3";
				TextureRegion tip_icon = JalneTorGame.getManager().assets.get("img/packofpopups.atlas",TextureAtlas.class).findRegion("sliding_icon_t");
				for(final int tipNo : TIPS)
				{
					add(tip_icon, myBundle.format("tip_popup"+tipNo+"_1"), new Escape() {public void escape() {
						tip(tipNo);
					}});
				}
				break;
		}

		// Both stages are filled from the same entries; the landscape call swaps w and h.
		page(html_portrait, width, height, title);
		page(html_landscape, height, width, title);
		// Both pages have used the value kept by saved(), so it is reset for the next screen built
		// without a save.
		scrollY = 0;
		BitmapFont moneyFont = JalneTorGame.getManager().assets.get("moneyFont.ttf",BitmapFont.class);
		BitmapFont gihoFont = JalneTorGame.getManager().assets.get("gihoFont.ttf",BitmapFont.class);
		money_box_making.portrait(html_portrait,width,moneyFont,gihoFont);
		money_box_making.landscape(html_landscape,height,moneyFont,gihoFont);

		//3D: the guppy previews of the popups, with Main_Menu_textatlas's camera
		modelBatch = new ModelBatch();
		environment = new Environment();
		environment.set(new ColorAttribute(ColorAttribute.AmbientLight, 0.8f, 0.8f, 0.8f, 1f));
		environment.add(new DirectionalLight(new Color(0.7f, 0.7f, 0.7f, 1f),new Vector3(0, 25, 10),new Vector3()));
		cam = new OrthographicCamera(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		cam.position.set(0f, 0f, 50f);
		cam.lookAt(0,0,0);
		cam.near = 1;
		cam.far = 300f;
		// Scales the view by the stage's short side; for a short side of 1080, zoom is 60/1080,
		// about 0.056.
		cam.zoom = 60f/Math.min(html.getWidth(), html.getHeight());
		cam.update();

		// Built in drawing order: a popup made later shows over one made before.
		if(where == WHERE.LIST1)
		{
			// First escape: close and buy the remembered slot. Second: close. Third: show the
			// notice with the shop_model_change texts.
			groupPopup = new TVPopupG_group(guppyMaps, html, steers, null, null, new Escape() {public void escape() {
				groupPopup.Off();
				buyGuppy(slot);
			}}, new Escape() {public void escape() {
				groupPopup.Off();
			}}, new Escape() {public void escape() {
				notice.set(myBundle.format("shop_model_change1"), myBundle.format("shop_model_change2"));
				notice.On();
			}});
		}
		if(where == WHERE.SELL)
		{
			// The confirm escape sells the guppy the popup has selected, at the price it holds.
			sellPopup = new TVPopupG_sell(owned, html, steers, null, null, new Escape() {public void escape() {
				sellPopup.Off();
				sell(sellPopup.selected, sellPopup.price);
			}}, new Escape() {public void escape() {
				sellPopup.Off();
			}});
			sellPopup.popupButtonA.label.setText(myBundle.format("popup_button_sell"));
			sellPopup.popupButtonB.label.setText(myBundle.format("popup_button_cancel"));
		}
		// Built with empty texts; openItem() fills them before each showing.
		confirm = new BasicPopup_b2_l2(html, "", "", new Escape() {public void escape() {
			confirm.Off();
			buyItem(item);
		}}, new Escape() {public void escape() {
			confirm.Off();
		}});
		// Built with empty texts; pay() and groupPopup's third escape set them before showing.
		notice = new BasicPopup_b1_l2(html, "", "", new Escape() {public void escape() {
			notice.Off();
		}});
		// Quitting runs TerminateSequence, sets where to MAIN_MENU and exits the app.
		quit_popup1 = new BasicPopup_b2_l2(html,myBundle.format("main_menu_quit"),"",new Escape() {public void escape() {
			TerminateSequence.run();
			JalneTorGame.getManager().where = GUPPY.WHERE.MAIN_MENU;
			Gdx.app.exit();
		}},new Escape() {public void escape() {
			quit_popup1.Off();
		}});

		// Index 2 must be the quit popup: KeyProcess_menu opens it on Q.
		process_menu.addPopup(notice, confirm, quit_popup1);
		// groupPopup and sellPopup exist only on LIST1 and SELL.
		if(groupPopup!=null)
			process_menu.addPopup(groupPopup);
		if(sellPopup!=null)
			process_menu.addPopup(sellPopup);
		// The shared popups from GUPPY are registered on every sub-menu.
		process_menu.addPopup(GUPPY.tip_popup, GUPPY.tvPopupG_group_sliding, GUPPY.tvPopupC_group_sliding, GUPPY.tvPopupF_group_sliding, GUPPY.locationPopup);
	}

	void add(TextureRegion pic, String text, Escape escape)
	{
		add(pic, pic, text, escape);
	}

	void add(TextureRegion pic, TextureRegion pressed, String text, Escape escape)
	{
		Entry entry = new Entry();
		entry.pic = pic;
		entry.pressed = pressed;
		entry.text = text;
		entry.escape = escape;
		entries.add(entry);
	}

	/**
	 * The tuxe colour uses the "tuci" region name, so tuxe with sex s looks up
	 * "shop_item_tuci_"+s. Other colours use their enum name.
	 */
	static TextureRegion guppyRegion(TextureAtlas images3, GuppyGenome genome)
	{
		String colour = genome.colorkind == COLORKIND.tuxe ? "tuci" : genome.colorkind.name();
		return images3.findRegion("shop_item_"+colour+"_"+genome.sex.name());
	}

	/**
	 * Changes only the manager's where; the screen switch follows from that value.
	 */
	Escape go(final WHERE to)
	{
		return new Escape() {public void escape() {
			MySound.click();
			JalneTorGame.getManager().where = to;
		}};
	}

	/**
	 * One stage: background, title, one row per entry (scrolling when they don't fit), and on
	 * desktop the back button that stands in for the BACK key.
	 */
	private void page(HTML stage, int w, int h, String title)
	{
		stage.setBackground_nodistort(JalneTorGame.getManager().assets.get("img/deepsea.jpg",Texture.class),GUPPY.MEMORY_TYPE.ASSET);
		BitmapFont titleFont = JalneTorGame.getManager().assets.get("NanumSquareEB3.ttf",BitmapFont.class);
		BitmapFont itemFont = JalneTorGame.getManager().assets.get("itemFont.ttf",BitmapFont.class);

		Document document = new Document();
		Div t_title = new Div(w);
		t_title.center();
		t_title.padTop(stage.rem(5f));
		t_title.addActor(new Text(myBundle.format(title),titleFont),GUPPY.MEMORY_TYPE.ASSET);
		document.addActor(t_title);

		// Every call adds one more Text to each entry's texts list.
		for(Entry entry : entries)
		{
			Div row = new Div(w);
			row.left();
			row.padLeft(stage.rem(4f));
			row.padTop(stage.rem(1.5f));
			row.space(stage.rem(2f));
			document.addActor(row);
			Text text = new Text(entry.text,itemFont);
			entry.texts.add(text);
			if(entry.pic!=null)
			{
				Img3 img = new Img3(entry.pic,entry.pressed,entry.escape);
				img.height(stage.rem(4f));
				row.addActor(img,GUPPY.MEMORY_TYPE.TEXTUREATLAS);
				// A tap on the caption acts like a tap on the picture.
				text.addListener(img);
			}
			row.addActor(text,GUPPY.MEMORY_TYPE.ASSET);
		}
		// The pane covers the whole stage; the name "list" is how saved() finds it again.
		ScrollPane pane = new ScrollPane(document);
		pane.setSize(w, h);
		pane.setName("list");
		stage.addActor(pane,GUPPY.MEMORY_TYPE.TEXTUREATLAS);

		if(GUPPY.machine_type==MACHINE_TYPE.desktop)
		{
			Img back_btn = new Img(JalneTorGame.getManager().assets.get("img/packofpg.atlas",TextureAtlas.class).findRegion("back"), new Escape() {public void escape() {
				back();
			}});
			back_btn.size(stage.rem(3.0f), stage.rem(3.0f));
			stage.addActor(back_btn,GUPPY.MEMORY_TYPE.TEXTUREATLAS);
			back_btn.setPosition(stage.rem(2.5f), stage.rem(2.5f));
			// room for the last row above the back button
			document.padBottom(stage.rem(6f));
		}
		// Layout comes first so the scroll range is known; setScrollY clamps to that range.
		// updateVisualScroll then jumps there without the scroll animation.
		pane.layout();
		pane.setScrollY(scrollY);
		pane.updateVisualScroll();
	}

	/** The desktop back button: the BACK chain of KeyProcess_menu. */
	void back()
	{
		MySound.click();
		// Sends the same BACK key that KeyProcess_menu gets from a device.
		process_menu.keyDown(Keys.BACK);
	}

	void openGuppy(int i)
	{
		MySound.click();
		slot = i;
		// slot must be set before the popup can call buyGuppy(slot).
		groupPopup.On(i);
	}

	void openItem(int k)
	{
		MySound.click();
		item = k;
		// Both lines are recomputed for each item, because the confirm popup is shared by all
		// items.
		confirm.alrim1.label.setText(myBundle.format("shop_buy_confirm", myBundle.format("shop_"+ITEM_NAME[k])));
		confirm.alrim2.label.setText(myBundle.format("tvpopupG_group_price", ITEM_PRICE[k]));
		confirm.On();
	}

	void openSell(TVPopupG_group2.Map map)
	{
		MySound.click();
		sellPopup.On(map);
	}

	/** Takes price from the money, or shows the notice and returns false when it isn't enough. */
	boolean pay(int price)
	{
		// For example, with 150 money and a price of 200, the notice shows and nothing is taken;
		// with 250 money, 50 is left.
		if(MoneyManager.money < price)
		{
			notice.set(myBundle.format("shop_no_money1"), myBundle.format("shop_no_money2", price));
			notice.On();
			return false;
		}
		MoneyManager.plus(-price);
		// plus() changes the money; plus_display() updates what is shown.
		MoneyManager.plus_display();
		MySound.click(3);
		return true;
	}

	/**
	 * The guppy of shop slot i becomes an owned one: its files move to freeagent, so Loading
	 * fills the slot anew at the next start.
	 */
	public void buyGuppy(int i)
	{
		TVPopupG_group.Map map = guppyMaps.get(i);
		// map is not null here because only filled slots have entries.
		if(!pay(map.price))
			return;
		GuppyGenome genome = map.guppyGenome;
		String from = ExternalMemory.return_path(genome.data_path)+"/"+genome.identity_file_name;
		String to = ExternalMemory.return_path(DATA_PATH.freeagent)+"/"+genome.identity_file_name;
		// The picture is moved if it exists; the identity file is deleted and then written again
		// under freeagent by writeLocalMemory.
		if(Gdx.files.external(from+".png").exists())
			Gdx.files.external(from+".png").moveTo(Gdx.files.external(to+".png"));
		Gdx.files.external(from).delete();
		genome.data_path = DATA_PATH.freeagent;
		// An unnamed guppy takes its shop caption as its alias.
		if(genome.alias.equals(""))
			genome.alias = map.name;
		ExternalMemory.writeLocalMemory(genome, DATA_PATH.freeagent, genome.identity_file_name);
		GUPPY.configure.guppys_freeagent.add(genome);
		// Inserted at 0 so the new guppy heads the side menu list.
		GUPPY.tvPopupG_group_sliding_map.insert(0, TVPopupG_group2.makemap(html, genome));
		// The slot becomes empty, as on a slot with no file.
		guppyMaps.set(i, null);
		saved();
	}

	/** Buys one equipment (LIST2) or bottle (LIST3), item k of ITEM_NUMBER. */
	void buyItem(int k)
	{
		int number = ITEM_NUMBER[k];
		if(!pay(ITEM_PRICE[k]))
			return;
		// Numbers of 60 or more become a Feed, and the rest become an Equipment, matching the
		// LIST2/LIST3 split in the constructor.
		if(number >= 60)
		{
			Feed feed = new Feed();
			feed.number = number;
			feed.name = ITEM_NAME[k];
			feed.alias = myBundle.format("shop_"+ITEM_NAME[k]);
			GUPPY.configure.feeds.add(feed);
			GUPPY.tvPopupF_group_sliding_map.insert(0, TVPopupF_group2.makemap(html, feed));
		}
		else
		{
			Equipment equipment = new Equipment();
			equipment.number = number;
			equipment.name = ITEM_NAME[k];
			equipment.alias = myBundle.format("shop_"+ITEM_NAME[k]);
			if(number == 32)
			{
				// Tanks are called "fish tank<n>"; SlidingItem2 shortens that form.
				int tanks = 1;
				for(Equipment e : GUPPY.configure.equipments)
					if(e.number == 32)
						tanks++;
				equipment.alias = "fish tank"+tanks;
			}
			GUPPY.configure.equipments.add(equipment);
			GUPPY.tvPopupC_group_sliding_map.insert(0, TVPopupC_group2.makemap(html, equipment));
		}
		saved();
	}

	/** The guppy leaves its tank and the owned lists for good, and price goes to the money. */
	void sell(TVPopupG_group2.Map map, int price)
	{
		GuppyGenome genome = map.guppyGenome;
		genome.hang = null;
		String path = ExternalMemory.return_path(genome.data_path)+"/"+genome.identity_file_name;
		Gdx.files.external(path).delete();
		Gdx.files.external(path+".png").delete();
		// The guppy is removed by reference from both the freeagent and baby lists; removing it
		// from a list that doesn't hold it changes nothing.
		GUPPY.configure.guppys_freeagent.removeValue(genome, true);
		GUPPY.configure.guppys_baby.removeValue(genome, true);
		GUPPY.tvPopupG_group_sliding_map.removeValue(map, true);
		GUPPY.baby_map.removeValue(map, true);
		owned.removeValue(map, true);
		MoneyManager.plus(price);
		MoneyManager.plus_display();
		MySound.click(1);
		saved();
	}

	/** Saves, refills the side menu and shows this screen anew, scrolled as it was, so the lists show the change. */
	void saved()
	{
		ExternalMemory.configure_file_save(GUPPY.configure);
		setSlidingItemLoadAtMainMenu.run(GUPPY.slidingMenu, GUPPY.tvPopupG_group_sliding, GUPPY.tvPopupC_group_sliding, GUPPY.tvPopupF_group_sliding);
		// Read from the current stage's pane, so the rebuilt screen reopens at this scroll
		// position.
		scrollY = html.getRoot().<ScrollPane>findActor("list").getScrollY();
		// Clearing old_where is what makes this screen be built again with the new lists.
		JalneTorGame.getManager().old_where = null;
		Gdx.graphics.requestRendering();
	}

	/** The music volume steps 0..10 (0 is off) and wraps. */
	void music()
	{
		MySound.click();
		// Step 10 wraps to 0, which stops the music; otherwise volume is step times 0.1, so step 7
		// plays at 0.7.
		GUPPY.configure.musicControl = (GUPPY.configure.musicControl+1)%11;
		JalneTorGame.getManager().music.setVolume(GUPPY.configure.musicControl*0.1f);
		if(GUPPY.configure.musicControl==0)
			JalneTorGame.getManager().music.stop();
		else
			JalneTorGame.getManager().music.play();
		ExternalMemory.configure_file_save(GUPPY.configure);
		// Entry 0 on SYSTEM is the music row.
		for(Text text : entries.get(0).texts)
			text.label.setText(myBundle.format("system_music", GUPPY.configure.musicControl));
	}

	/** Toggles the simulation between normal and double speed. */
	void speed()
	{
		MySound.click();
		// Alternates between 0 and 1.
		GUPPY.configure.gameSpeed = (GUPPY.configure.gameSpeed+1)%2;
		ExternalMemory.configure_file_save(GUPPY.configure);
		// Entry 1 on SYSTEM is the speed row.
		for(Text text : entries.get(1).texts)
			text.label.setText(myBundle.format("system_speed", GUPPY.configure.gameSpeed+1));
	}

	void tip(int tipNo)
	{
		MySound.click();
		GUPPY.tip_popup.On(tipNo);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT|GL20.GL_DEPTH_BUFFER_BIT);

		// Only the current stage is acted and drawn.
		html.act(delta);
		html.draw();

		// A rename in the shared popups reloads fonts behind the waiting popup, as on the main menu.
		if(GUPPY.waitingPopup.popup_bg.isVisible())
		{
			// Loading advances one update per frame, and each frame requests the next until
			// progress reaches 1, when Off() runs.
			JalneTorGame.getManager().assets.update();
			if(JalneTorGame.getManager().assets.getProgress()>=1.0f)
				GUPPY.waitingPopup.Off();
			Gdx.graphics.requestRendering();
		}

		// Drawn after the stage, so the models appear over the 2D popups.
		modelBatch.begin(cam);
		modelBatch.render(steers,environment);
		modelBatch.render(GUPPY.slidingSteers,environment);
		modelBatch.render(GUPPY.slidingProtos,environment);
		modelBatch.end();
	}

	/**
	 * As in Main_Menu_textatlas: the stage of the new orientation takes the old one's place in
	 * the multiplexer, and the popups move onto it.
	 */
	@Override
	public void resize(int width, int height) {
		HTML old = html;
		html = height>width ? html_portrait : html_landscape;
		// The new stage takes the old one's place in the multiplexer, so it keeps the same input
		// priority.
		int index = multiplexer.getProcessors().indexOf(old,true);
		if(index!=-1)
			multiplexer.getProcessors().set(index, html);
		// true centres the stage camera on the new viewport.
		html.getViewport().update(width,height,true);
		cam.viewportWidth = width;
		cam.viewportHeight = height;
		cam.update();

		// Popups are sized in the stage's own units, which the stretch viewport keeps fixed
		// whatever the window's size.
		width=(int)html.getWidth();
		height=(int)html.getHeight();
		if(groupPopup!=null)
			groupPopup.resize(html, width, height);
		if(sellPopup!=null)
			sellPopup.resize(html, width, height);
		confirm.resize(html, width, height);
		notice.resize(html, width, height);
		quit_popup1.resize(html, width, height);

		// The shared popups from GUPPY are moved onto the new stage too, since they live across
		// screens.
		GUPPY.slidingMenu.resizeAct(html, width, height);
		GUPPY.waitingPopup.resize(html, width, height);
		GUPPY.locationPopup.resize(html, width, height);
		GUPPY.already_exist.resize(html, width, height);
		GUPPY.change_confirm.resize(html, width, height);
		GUPPY.tvPopupG_group_sliding.resize(html, width, height);
		GUPPY.tvPopupC_group_sliding.resize(html, width, height);
		GUPPY.tvPopupF_group_sliding.resize(html, width, height);
		GUPPY.tip_popup.resize(html, width, height);
	}

	@Override
	public void pause(){}

	@Override
	public void resume() {}

	@Override
	public void hide() {}

	@Override
	public void show() {}

	@Override
	public void dispose() {
		// Only the popups this screen built are disposed here; the shared GUPPY popups are left
		// alone.
		if(groupPopup!=null)
			groupPopup.dispose();
		if(sellPopup!=null)
			sellPopup.dispose();
		confirm.dispose();
		notice.dispose();
		quit_popup1.dispose();
		modelBatch.dispose();
		html_portrait.dispose();
		html_landscape.dispose();
	}
}
