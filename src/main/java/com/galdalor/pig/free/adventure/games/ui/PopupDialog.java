/*
 * A modal message box: when visible it dims the view, draws a centred panel with an OK button and
 * wrapped text, and a touch inside the OK area hides it.
 */
package com.galdalor.pig.free.adventure.games.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.galdalor.pig.free.adventure.games.AudioManager;
import com.galdalor.pig.free.adventure.games.Assets;
import com.badlogic.gdx.utils.Align;

public final class PopupDialog {
	private Sprite panel;
	private TextureAtlas.AtlasSprite okButton;
	private final Rectangle okBounds = new Rectangle();
	public boolean visible = false;
	private BitmapFont font;
	private String message = " Beat this score and brag about it";
	private float messageY;
	private Sprite dim;

	public PopupDialog(final TextureAtlas.AtlasSprite okButton, final Sprite panel,
			final BitmapFont font, final float messageY) {
		// The dimmer reuses the panel's texture tinted black, sized 1000x600 from (-100, -100) so
		// it covers the whole 800x480 view; draw uses it at 75% alpha.
		dim = new Sprite();
		dim.set(panel);
		dim.setColor(Color.BLACK);
		dim.setSize(1000, 600);
		dim.setPosition(-100, -100);

		this.font = font;
		this.messageY = messageY;

		this.okButton = okButton;
		this.panel = panel;
		// Centres the panel on (400, 240); the OK button shares its corner and its atlas offsets
		// place it inside, and the touch rectangle uses the same offsets grown by 30 per side, so
		// a 100x50 button gets 160x110.
		this.panel.setPosition(400 - this.panel.getWidth() / 2, 240 - this.panel.getHeight() / 2);
		this.okButton.setPosition(this.panel.getX(), this.panel.getY());

		// touch area around the ok button, enlarged by 30 on each side
		okBounds.set(this.panel.getX() + okButton.getAtlasRegion().offsetX - 30,
				this.panel.getY() + okButton.getAtlasRegion().offsetY - 30,
				okButton.getRegionWidth() + 60, okButton.getRegionHeight() + 60);
	}

	public void draw(final SpriteBatch batch) {
		if (visible) {
			dim.draw(batch, 0.75f);

			panel.draw(batch);

			okButton.draw(batch);

			// Text wraps within the panel width less 50 on each side, centred, at height messageY
			// + 240.
			font.draw(batch, message, 50 + panel.getX(), messageY + 240, panel.getWidth()
					- (50 + 50), Align.center, true);
		}
	}

	public void setMessage(final String message) {
		this.message = message;

	}

	/**
	 * True only for a touch in the OK area, which also hides the dialog; visible isn't checked, so
	 * callers test it first.
	 */
	public boolean handleTouch(final Vector3 touchPoint) {
		boolean feedback = false;

		if (okBounds.contains(touchPoint.x, touchPoint.y)) {
			visible = false;
			AudioManager.playSound(AudioManager.coinSound);
			System.out.println("okClicked");
			feedback = true;
		}

		return feedback;
	}
}
