/*
 * Runs the in-game shop, a screen with three tabbed categories, each backed by a paging panel
 * whose items are bought, equipped or upgraded with coins stored in SaveData. Each frame, update
 * advances tweens and sends a touch either to the popup or to the button handler, which was built
 * with this screen as its listener. It then lets the current panel recompute its item state from
 * SaveData. render draws the shared frame, the animated active tab, that category's panel, the
 * coin count and the popup. currentCategory decides which panel receives slides, purchases and
 * drawing.
 */
package com.galdalor.pig.free.adventure.games.ui;

import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.galdalor.pig.free.adventure.games.Assets;
import com.galdalor.pig.free.adventure.games.base.GameApp;
import com.galdalor.pig.free.adventure.games.settings.SaveData;
import com.galdalor.pig.free.adventure.games.ui.buttons.ButtonListener;
import com.galdalor.pig.free.adventure.games.ui.buttons.ButtonTouchHandler;
import com.galdalor.pig.free.adventure.games.ui.pager.PageSlider;

public final class ShopScreen extends AbstractScreen implements ButtonListener {
	private TweenManager tweenManager;
	private JetpackPanel jetpackPanel;
	private PropsPanel propsPanel;
	private UtilityPanel utilityPanel;
	private ButtonTouchHandler buttonBar;
	/**
	 * Grows by 15 units per second and drives the two-frame blink of the active tab in render.
	 */
	private float elapsed = 0f;
	
	private Vector3 touchPoint;
	/**
	 * Only ever made visible when a purchase lacks coins, so its one fixed message is enough.
	 */
	private PopupDialog messageBox;
	
	private enum Category{
		jetpack,
		utility,
		props
	}
	/**
	 * Starts on jetpack, and only the three tab buttons in onButtonPressed change it.
	 */
	private Category currentCategory;

	public ShopScreen(GameApp game) {
		super(game);
		this.tweenManager = game.tweenManager;
		this.buttonBar = new ButtonTouchHandler(this.camera, this);
		this.jetpackPanel = new JetpackPanel(tweenManager, Assets.jetpackSprites );
		this.propsPanel = new PropsPanel(tweenManager, Assets.propsSprites );
		this.utilityPanel = new UtilityPanel(tweenManager, Assets.utilitySprites );
		messageBox = new PopupDialog(Assets.popupOkButton, Assets.popupPanel, Assets.font, 50f);
		messageBox.setMessage("You donot have enough money");
		touchPoint = new Vector3();
		
		// updateArrows runs for the jetpack panel because that panel is the starting category.
		currentCategory = Category.jetpack;
		// The arrows are shared with the main menu, which leaves them where its buttons need them.
		Assets.leftArrow.setPosition(240, 170);
		Assets.rightArrow.setPosition(660, 170);
		jetpackPanel.updateArrows();
	}

	@Override
	public final void update(float delta) {
		// At 15 units per second, 0.1 s of frames gives elapsed 1.5, which render turns into tab
		// frame 1.
		elapsed += delta * 15f;
		
		tweenManager.update(delta);
		
		// While the popup is open, it takes all touches and no shop button can react underneath
		// it.
		if(messageBox.visible){
			if(Gdx.input.justTouched()){
				// Turns screen pixels into camera coordinates so the popup can hit-test in the
				// same space it is drawn in.
				camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
				messageBox.handleTouch(touchPoint);
			}
		}else{
			// Stop at the first button that was touched.
			if(buttonBar.isPressed(Assets.leftArrow, Button.leftArrow)){
				
			}else if(buttonBar.isPressed(Assets.rightArrow, Button.rightArrow)){
				
			}else if(buttonBar.isPressed(Assets.backButton, Button.back)){
				
			}else if(buttonBar.isPressed(Assets.playButton, Button.play)){
				
			}else if(buttonBar.isPressed(Assets.jetpackTab[0], Button.jetpack)){
				
			}else if(buttonBar.isPressed(Assets.propsTab[0], Button.props)){
				
			}else if(buttonBar.isPressed(Assets.utilityTab[0], Button.utilities)){
				
			}else if(buttonBar.isPressed(Assets.buyButton, Button.buy)){
				
			}
		}
		// This runs after any button press in the same frame, so a purchase made by confirm shows
		// up as EQUIP on the next refresh.
		switch(currentCategory){
		case jetpack:
			jetpackPanel.refresh();
			break;
		case utility:
			utilityPanel.reset();
			break;
		case props:
			propsPanel.refresh();
			break;
		}
	}

	@Override
	public final void render(float delta) {
		GL20 gl = Gdx.gl;
		gl.glClearColor(0, 0, 0, 1);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// Sprites are drawn back to front, so the backgrounds go first and the popup goes last, on
		// top of everything.
		batch.begin();
		LoadingScreen.background.draw(batch);
		Assets.shopBackground.draw(batch);
		Assets.topBar.draw(batch);
		Assets.bottomBar.draw(batch);
		Assets.leftArrow.draw(batch);
		Assets.rightArrow.draw(batch);
		Assets.backButton.draw(batch);
		Assets.playButton.draw(batch);
		Assets.shopTitle.draw(batch);
		Assets.coinsPanel.draw(batch);
		
		// elapsed % 2 lies in [0, 2), so id is 0 or 1. With elapsed 3.4 the remainder is 1.4,
		// which gives id 1.
		int id = (int)(elapsed % 2f);
		switch(currentCategory){
		case jetpack:
			Assets.jetpackTab[id].draw(batch);
			Assets.propsTab[0].draw(batch);
			Assets.utilityTab[0].draw(batch);
			jetpackPanel.draw(batch);
			break;
		case props:
			Assets.propsTab[id].draw(batch);
			Assets.jetpackTab[0].draw(batch);
			Assets.utilityTab[0].draw(batch);
			propsPanel.draw(batch);
			break;
		case utility:
			Assets.utilityTab[id].draw(batch);
			Assets.jetpackTab[0].draw(batch);
			Assets.propsTab[0].draw(batch);
			utilityPanel.draw(batch);
			break;
		}
		
		//coins
		Assets.font.draw(batch, "Coins : "+SaveData.getInstance().getCoins(),400f,370f);
		
		// Drawn inside the same batch after the panels so it overlays them.
		messageBox.draw(batch);
		
		batch.end();
	}

	@Override
	public final void dispose() {
		
	}

	@Override
	public final void onButtonPressed(Button button) {
		
		// The arrows and buy delegate to whichever panel currentCategory selects. Back builds a
		// fresh MainMenuScreen on each press.
		switch(button){
		case play:
			game.showGameScreen();
			break;
		case back:
			game.setScreen(new MainMenuScreen(game));
			break;
		case buy:
			switch(currentCategory){
			case jetpack:
				jetpackPanel.confirm();
				break;
			case props:
				propsPanel.confirm();
				break;
			case utility:
				utilityPanel.buyUpgrade();
				break;
			}
			break;
		// slide(false) moves toward earlier pages and slide(true) toward later ones, with the same
		// mapping for every category.
		case leftArrow:	
			switch(currentCategory){
			case jetpack:
				jetpackPanel.slide(false);
				break;
			case props:
				propsPanel.slide(false);
				break;
			case utility:
				utilityPanel.slide(false);
				break;
			}
			break;
		case rightArrow:
			switch(currentCategory){
			case jetpack:
				jetpackPanel.slide(true);
				break;
			case props:
				propsPanel.slide(true);
				break;
			case utility:
				utilityPanel.slide(true);
				break;
			}
			break;
		// Switching tabs calls the new panel's updateArrows so the shared arrow sprites match that
		// panel's pages.
		case jetpack:
			currentCategory = Category.jetpack;
			jetpackPanel.updateArrows();
			break;
		case props:
			currentCategory = Category.props;
			propsPanel.updateArrows();
			break;
		case utilities:
			currentCategory = Category.utility;
			utilityPanel.updateArrows();
			break;
		}
	}
	
	private enum ItemState{
		BUY,EQUIP,EQUIPPED
	}
	
	private final class JetpackPanel extends PageSlider{
		/**
		 * Indexed by currentPage, so this panel needs no more than four pages. Page 0 costs
		 * nothing and is never sold.
		 */
		private final int[] prices ={0,5000,7500,10000};
		
		public ItemState state;
		
		public JetpackPanel(TweenManager tweenManager, Sprite[] textures) {
			super(camera, tweenManager, textures);
			this.state = ItemState.BUY;
		}

		/**
		 * Ownership is the SaveData flag 1. An owned page is EQUIPPED only if it is also the
		 * current jetpack, otherwise it is EQUIP.
		 */
		public final void refresh(){
			if(SaveData.getInstance().getJetpack(currentPage) == 1){
				if(SaveData.getInstance().getCurrentJetpack() == currentPage){
					this.state = ItemState.EQUIPPED;
				}else{
					this.state = ItemState.EQUIP;
				}
			}else{
				this.state = ItemState.BUY;
			}
		}
		
		@Override
		public final void drawContent(SpriteBatch batch) {
			switch(state){
			case BUY:
				// Page 0 draws no price, matching confirm, which refuses to sell it.
				if(currentPage == 0)
					return;
				Assets.font.draw(batch, ""+prices[this.currentPage],
					this.pages[currentPage].getX()+380f,140f);
				batch.draw(
					Assets.coinAnimation.frameAt(1, 0f),
					this.pages[currentPage].getX()+340f,115f);
				Assets.priceBadge.draw(batch);
				break;
			case EQUIP:
				Assets.equipButton.draw(batch);
				break;
			case EQUIPPED:
				Assets.buyButton.draw(batch);
				break;
			}
		}
		
		/**
		 * Acts on the state from the most recent refresh. With 6000 coins on page 1 (price 5000)
		 * it leaves 1000 and unlocks the item. With 4000 coins it opens the popup instead.
		 */
		public final void confirm(){
			switch(state){
			case BUY:
				if(currentPage == 0)
					return;
				if(SaveData.getInstance().getCoins() >= prices[currentPage]){
					SaveData.getInstance().setCoins(SaveData.getInstance().
							getCoins()-prices[currentPage]);
					SaveData.getInstance().unlockJetpack(currentPage);
				}else{
					messageBox.visible = true;
				}
				break;
			case EQUIP:
				SaveData.getInstance().setCurrentJetpack(currentPage);
				break;
			case EQUIPPED:
				// Pressing the button on the equipped item sets the current jetpack to -1, so no
				// jetpack stays selected.
				SaveData.getInstance().setCurrentJetpack(-1);
				break;
			}
		}

	}

	private final class PropsPanel extends PageSlider{
		
		public ItemState state;
		/**
		 * Unlike jetpacks, every prop page has a price, so buying and drawing have no page-0
		 * exception.
		 */
		private final int[] prices ={3000,4000,5000,10000};

		public PropsPanel(TweenManager tweenManager, Sprite[] textures) {
			super(camera, tweenManager, textures);
		}
		
		public final void refresh(){
			if(SaveData.getInstance().getProp(currentPage) == 1){
				// The equipped prop is the one whose page matches getCurrentProp.
				if(SaveData.getInstance().getCurrentProp() == currentPage){
					this.state = ItemState.EQUIPPED;
				}else{
					this.state = ItemState.EQUIP;
				}
			}else{
				this.state = ItemState.BUY;
			}
		}

		@Override
		public final void drawContent(SpriteBatch batch) {
			switch(state){
			case BUY:
				Assets.font.draw(batch, ""+prices[this.currentPage],
					this.pages[currentPage].getX()+380f,140f);
				batch.draw(
					Assets.coinAnimation.frameAt(1, 0f),
					this.pages[currentPage].getX()+340f,115f);
				Assets.priceBadge.draw(batch);
				break;
			case EQUIP:
				Assets.equipButton.draw(batch);
				break;
			case EQUIPPED:
				Assets.buyButton.draw(batch);
				break;
			}
		}
		
		public final void confirm(){
			switch(state){
			case BUY:
				if(SaveData.getInstance().getCoins() >= prices[currentPage]){
					SaveData.getInstance().setCoins(SaveData.getInstance().
							getCoins()-prices[currentPage]);
					SaveData.getInstance().unlockProp(currentPage);
				}else{
					messageBox.visible = true;
				}
				break;
			case EQUIP:
				SaveData.getInstance().setCurrentProp(currentPage);
				break;
			case EQUIPPED:
				SaveData.getInstance().setCurrentProp(-1);
				break;
			}
		}

	}

	private final class UtilityPanel extends PageSlider{
		
		/**
		 * Indexed by the page's current level: level 0 pays 500 to reach 1, level 1 pays 2500, and
		 * level 2 pays 5000. Level 3 is the cap.
		 */
		private final int[] prices ={500,2500,5000};
		
		public UtilityPanel(TweenManager tweenManager, Sprite[] textures) {
			super(camera, tweenManager, textures);
		}
		
		// Nothing to refresh; utility levels are read from SaveData when drawing.
		public final void reset(){
			
		}

		@Override
		public final void drawContent(SpriteBatch batch) {
			Assets.utilityHeader.draw(batch);
			// At level 3 there is no next price to show, and indexing prices with 3 would go past
			// its end.
			if(SaveData.getInstance().getUtility(currentPage) != 3){
				Assets.font.draw(batch, ""+
						prices[SaveData.getInstance().getUtility(currentPage)],
						this.pages[currentPage].getX()+380f,140f);
					batch.draw(
						Assets.coinAnimation.frameAt(1, 0f),
						this.pages[currentPage].getX()+340f, 115f);	
					
					Assets.priceBadge.draw(batch);
				
			}
			// Draws one mark per level reached, so levelMarks needs at least three entries.
			for(int i =0;i < SaveData.getInstance().getUtility(currentPage);i++)
				Assets.levelMarks[i].draw(batch);
		}
		
		public final void buyUpgrade(){
			if(SaveData.getInstance().getUtility(currentPage) < 3){
				if(SaveData.getInstance().getCoins() >= 
						prices[SaveData.getInstance().getUtility(currentPage)]){
					// Builds the next level as a digit character. Level 1 becomes "2", and its
					// first char '2' is what setUtility receives.
					String chars = ""+(SaveData.getInstance().getUtility(currentPage)+1);
					// The coins are taken before setUtility, so the price is still read at the old
					// level. Swapping the two steps would charge the next level's price.
					SaveData.getInstance().setCoins(SaveData.getInstance().
							getCoins()-prices[SaveData.getInstance().getUtility(currentPage)]);
					SaveData.getInstance().setUtility(chars.charAt(0), currentPage);
				}else{
					messageBox.visible = true;
				}
			}
		}

	}
	
}
