/*
 * Horizontal pager that slides a row of equal-width pages inside a fixed clip area. slide moves
 * the page index and target offset, dims the arrow at either end, and tweens pages[0] there. The
 * ready flag blocks new slides until the tween's callback sets it again. draw lays out the other
 * pages from pages[0] and calls the subclass's drawContent inside the same scissor.
 */
package com.galdalor.pig.free.adventure.games.ui.pager;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.galdalor.pig.free.adventure.games.Assets;
import com.galdalor.pig.free.adventure.games.util.SpriteAccessor;

/**
 * Horizontal pager. Only pages[0] is moved, and the other pages are laid out to its right in
 * draw.
 */
public abstract class PageSlider {

    protected final int pageCount;
    protected int currentPage;
    /**
     * Target x for pages[0]; equals minus the current page times the page width.
     */
    protected float offsetX;
    private Camera camera;
    protected TweenManager tweenManager;
    /**
     * False while a slide tween runs; only the tween callback sets it back to true.
     */
    protected boolean ready;
    protected Sprite pages[];
    /**
     * Clip rectangle in world units, later turned into screen scissors for the current camera.
     */
    private static final Rectangle CLIP_AREA = new Rectangle(300, 50, 350, 300);
    /**
     * Static, so all pagers share this output rectangle.
     */
    private static final Rectangle clipOut = new Rectangle();
    
    public PageSlider(Camera camera, TweenManager tweenManager, Sprite[] pages)
    {
    	this.pages = pages;
    	this.camera = camera;
    	this.tweenManager = tweenManager;
    	pageCount = pages.length;
    	currentPage = 0;
    	offsetX = 0;
    	
    	ready = true;
    }

    public final void slide(boolean forward) {
        // At either end the page stays put, but ready is still cleared and a tween to the same
        // offset runs, and its callback sets ready again.
        if (this.ready) {
            this.ready = false;
            if (forward) {
                if (currentPage < pageCount - 1) {
                    currentPage++;
                    // E.g. with width 350, moving from page 1 to page 2 takes offsetX from -350 to
                    // -700.
                    offsetX -= pages[0].getWidth();
                }
            } else {
            	if (currentPage > 0) {
                    currentPage--;
                    offsetX += pages[0].getWidth();
                }
            }
            updateArrows();

            // Over 0.3 seconds moves pages[0] to offsetX with y forced to 0; the tag is what the
            // callback checks.
            Timeline.createSequence().push(Tween.to(pages[0], SpriteAccessor.POSITION_XY, 0.3f).target(offsetX, 0).setUserData("AnimFinished").setCallback(animListener)).start(tweenManager);
        }
    }
    
    public final void updateArrows()
    {
    	// A single page matches this first branch, so only the left arrow is dimmed.
    	if (currentPage == 0) {
    		Assets.leftArrow.setColor(1, 1, 1, 0.3f);
    		Assets.rightArrow.setColor(1, 1, 1, 1);
    	} else if (currentPage == pageCount - 1) {
    		Assets.leftArrow.setColor(1, 1, 1, 1);
    		Assets.rightArrow.setColor(1, 1, 1, 0.3f);
        } else {
        	Assets.leftArrow.setColor(1, 1, 1, 1);
    		Assets.rightArrow.setColor(1, 1, 1, 1);
        }
    }

    private TweenCallback animListener = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            // Compares the tween's user data tag with equals, and only the tagged slide tween sets
            // ready.
            if (source.getUserData().equals("AnimFinished")) {
                ready = true;
            }
        }
    };

    public final void draw(SpriteBatch batch)
    {
    	batch.setProjectionMatrix(camera.combined);
    	// Converts the clip area through the camera and batch transform into the screen rectangle
    	// to scissor.
    	ScissorStack.calculateScissors(camera, batch.getTransformMatrix(), CLIP_AREA, clipOut);
    	ScissorStack.pushScissors(clipOut);
    	pages[0].draw(batch);

        for (int i = 1; i < pageCount; i++) {
        	// Each later page sits i widths to the right of pages[0] and uses pages[0]'s width, so
        	// all pages must match that width.
        	pages[i].setPosition(pages[0].getX() + pages[0].getWidth() * i, 0);
        	pages[i].draw(batch);
        }
        drawContent(batch);
        // Flushed before the scissor is popped, so everything batched so far is drawn while the
        // clip still applies.
        batch.flush();
    	ScissorStack.popScissors();
    }
    
    public abstract void drawContent(SpriteBatch batch);
}
