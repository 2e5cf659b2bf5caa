/*
 * Lays out a scrolling highscore list as a scene2d stage on an 800x480 stretched viewport: a root
 * table filling the stage holds a scroll pane that wraps an inner list table. The constructor
 * prepares column backgrounds and a white label style from the given font, and resetList empties
 * the list.
 */
package com.galdalor.pig.free.adventure.games.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.galdalor.pig.free.adventure.games.AdCallback;

import java.util.concurrent.ConcurrentHashMap;

public final class HighscoreStage extends Stage {

	private enum ViewMode {
		FRIENDS_HIGHSCORES, GLOBAL_HIGHSCORES, CLEAN
	};

	private int rowHeight, spacing, sortBy, sortOrder;
	private ConcurrentHashMap<String, TextureRegion> avatarCache;
	private Label.LabelStyle labelStyle;
	BitmapFont font;
	private TextureRegion rankRegion, nameRegion, scoreRegion, countRegion, flagRegion;

	private Table listTable;
	private AdCallback adCallback;
	private ViewMode mode;
	TextureRegion panelRegion;
	TextureRegion frameRegion;
	TextureRegion iconRegion;
	TextureRegion baseRegion;
	TextureRegion separatorRegion;

	public HighscoreStage(AdCallback adCallback, TextureRegion panelRegion, TextureRegion iconRegion,
			TextureRegion frameRegion, TextureRegion baseRegion, TextureRegion separatorRegion,
			BitmapFont font) {
		super(new StretchViewport(800, 480));
		this.panelRegion = panelRegion;
		this.frameRegion = frameRegion;
		this.iconRegion = iconRegion;
		this.baseRegion = baseRegion;
		this.font = font;
		this.separatorRegion = separatorRegion;
		// Each column background is a copy of the base region cut to its own width: rank 60, name
		// 220, count 75, score 100, flag 40, 495 in all, so setting one width leaves the others
		// and baseRegion untouched.
		rankRegion = new TextureRegion(baseRegion);
		nameRegion = new TextureRegion(baseRegion);
		countRegion = new TextureRegion(baseRegion);
		scoreRegion = new TextureRegion(baseRegion);
		flagRegion = new TextureRegion(baseRegion);
		rankRegion.setRegionWidth(60);
		nameRegion.setRegionWidth(220);
		countRegion.setRegionWidth(75);
		scoreRegion.setRegionWidth(100);
		flagRegion.setRegionWidth(40);
		rowHeight = 40;
		sortBy = 0;
		sortOrder = 0;
		spacing = 0;

		avatarCache = new ConcurrentHashMap<String, TextureRegion>();
		this.adCallback = adCallback;

		labelStyle = new Label.LabelStyle(this.font, Color.WHITE);
		final Table root = new Table();
		addActor(root);
		root.setFillParent(true);
		root.row().colspan(1).padTop(sortOrder).padBottom(sortBy).space(spacing);
		listTable = new Table();
		final ScrollPane scrollPane = new ScrollPane(listTable);
		scrollPane.setSize(800, 480);
		// Only vertical scrolling is allowed; horizontal drags don't move the list.
		scrollPane.setScrollingDisabled(true, false);
		// Every cell added to the list expands across the width, with 10 padding around the table
		// and 4 between cells.
		listTable.pad(10).defaults().expandX().space(4);
		listTable.row();
		root.add(scrollPane);

	}

	/**
	 * mode starts null, so the first call clears the list; later calls do nothing until mode holds
	 * another value.
	 */
	public void resetList() {
		if (mode != ViewMode.CLEAN) {
			mode = ViewMode.CLEAN;
			listTable.clear();

			if (mode == ViewMode.FRIENDS_HIGHSCORES)

			{

			} else if (mode == ViewMode.GLOBAL_HIGHSCORES) {

			}

		}

	}
}
