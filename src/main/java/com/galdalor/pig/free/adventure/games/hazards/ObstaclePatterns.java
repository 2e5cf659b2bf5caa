/*
 * Chooses the next obstacle pattern for the running game. A fixed table groups the patterns into
 * eight rows. pickLayout maps EntityManager.currentState to a row, then draws one pattern from
 * that row uniformly with the shared Random. The chosen row stays in the static selectedRow, so a
 * state with no case reuses whatever row the previous call left there. The same Random instance
 * also serves the scenery classes, so every draw from any of them advances one shared sequence.
 */
package com.galdalor.pig.free.adventure.games.hazards;

import com.galdalor.pig.free.adventure.games.entities.EntityManager;
import com.galdalor.pig.free.adventure.games.hazards.ObstacleTypes.ObstacleType;

import java.util.Random;

/**
 * All members are static, and callers reach them through the class name.
 */
public final class ObstaclePatterns {
	/**
	 * Row of layouts used by the latest pickLayout call; it starts at 0. It is public and mutable,
	 * so any code that writes it changes the row that unmapped states fall back to. It must stay
	 * between 0 and 7, or the indexing in pickLayout throws ArrayIndexOutOfBoundsException.
	 */
	public static int										selectedRow	= 0;

	/**
	 * Single shared source of randomness with no explicit seed, so the sequence differs between
	 * runs. BackgroundItem, BoxItem and ObstacleManager draw from it as well.
	 */
	public static final Random								random		= new Random();

	/**
	 * Eight rows of patterns, indexed first by the row chosen in pickLayout and then by a random
	 * slot. Each inner array lists the obstacle types of one pattern, one to four entries long.
	 * Row 0 has 40 patterns, row 7 has 23, row 1 has 12, rows 2, 3 and 6 have 11, and rows 4 and 5
	 * have 9 each with identical contents. Selection is uniform over slots, so listing a pattern
	 * twice doubles its odds. In row 0 a utility box comes up 6 times in 40, and in row 1 a single
	 * barrel comes up 4 times in 12.
	 */
	public static final ObstacleType[][][]					layouts		=

																		new ObstacleType[][][] {

																		{
																				{ ObstacleType.ELECTRIC_FEILD, ObstacleType.ELECTRIC_FEILD },
																				{ ObstacleType.ELECTRIC_FEILD, ObstacleType.ELECTRIC_FEILD,
																						ObstacleType.ELECTRIC_FEILD },
																				{ ObstacleType.ELECTRIC_FEILD, ObstacleType.ELECTRIC_FEILD,
																						ObstacleType.ELECTRIC_FEILD, ObstacleType.ELECTRIC_FEILD },

																				{ ObstacleType.LASER_FENCE, ObstacleType.LASER_FENCE },
																				{ ObstacleType.LASER_FENCE, ObstacleType.LASER_FENCE, ObstacleType.LASER_FENCE },

																				{ ObstacleType.SLICER, ObstacleType.SLICER },

																				{ ObstacleType.SPIKEY, ObstacleType.SPIKEY },

																				{ ObstacleType.AXE, ObstacleType.AXE },
																				{ ObstacleType.CHAINSAW, ObstacleType.CHAINSAW },

																				{ ObstacleType.SCIFIBOMB },
																				{ ObstacleType.BARREL },

																				{ ObstacleType.LASER_FENCE },
																				{ ObstacleType.LASER_BEAM },
																				{ ObstacleType.KNIFE },

																				{ ObstacleType.ELECTRIC_FEILD, ObstacleType.ELECTRIC_FEILD },
																				{ ObstacleType.ELECTRIC_FEILD, ObstacleType.ELECTRIC_FEILD,
																						ObstacleType.ELECTRIC_FEILD },
																				{ ObstacleType.ELECTRIC_FEILD, ObstacleType.ELECTRIC_FEILD,
																						ObstacleType.ELECTRIC_FEILD, ObstacleType.ELECTRIC_FEILD },

																				{ ObstacleType.LASER_FENCE, ObstacleType.LASER_FENCE },
																				{ ObstacleType.LASER_FENCE, ObstacleType.LASER_FENCE, ObstacleType.LASER_FENCE },

																				{ ObstacleType.SLICER, ObstacleType.SLICER },

																				{ ObstacleType.SPIKEY, ObstacleType.SPIKEY },

																				{ ObstacleType.AXE, ObstacleType.AXE },
																				{ ObstacleType.CHAINSAW, ObstacleType.CHAINSAW },

																				{ ObstacleType.SCIFIBOMB },
																				{ ObstacleType.BARREL },

																				{ ObstacleType.LASER_FENCE },
																				{ ObstacleType.LASER_BEAM },
																				{ ObstacleType.KNIFE },

																				// utility boxes

																				{ ObstacleType.UTILITY_BOX },
																				{ ObstacleType.UTILITY_BOX },
																				{ ObstacleType.UTILITY_BOX },
																				{ ObstacleType.UTILITY_BOX },
																				{ ObstacleType.UTILITY_BOX },
																				{ ObstacleType.UTILITY_BOX },

																				// attachment boxes, each paired with a hazard

																				{ ObstacleType.ATTACHMENT_BOX_BIKE, ObstacleType.SLICER },
																				{ ObstacleType.ATTACHMENT_SUPER_PIG,
																						ObstacleType.ELECTRIC_FEILD },
																				{ ObstacleType.ATTACHMENT_BOX_GRAVITY_APE,
																						ObstacleType.AXE },
																				{ ObstacleType.ATTACHMENT_BOX_METAL_BIRD,
																						ObstacleType.SPIKEY },
																				{ ObstacleType.ATTACHMENT_BOX_ROCKET,
																						ObstacleType.CHAINSAW },
																				{ ObstacleType.ATTACHMENT_BOX_WOODEN_HORSE,
																						ObstacleType.LASER_FENCE }, },

																		{
																				{ ObstacleType.ELECTRIC_FEILD },
																				{ ObstacleType.LASER_FENCE },
																				{ ObstacleType.SPIKEY },
																				{ ObstacleType.SPIKEY, ObstacleType.SPIKEY },
																				{ ObstacleType.AXE, ObstacleType.AXE },
																				{ ObstacleType.AXE },
																				{ ObstacleType.BARREL },
																				{ ObstacleType.BARREL },
																				{ ObstacleType.BARREL },
																				{ ObstacleType.BARREL },
																				{ ObstacleType.SLICER, },
																				{ ObstacleType.LASER_FENCE }, },

																		{
																				{ ObstacleType.ELECTRIC_FEILD },
																				{ ObstacleType.LASER_FENCE },
																				{ ObstacleType.SPIKEY, ObstacleType.SPIKEY },
																				{ ObstacleType.AXE, ObstacleType.AXE },
																				{ ObstacleType.AXE },
																				{ ObstacleType.BARREL },
																				{ ObstacleType.BARREL },
																				{ ObstacleType.BARREL },
																				{ ObstacleType.BARREL },
																				{ ObstacleType.SLICER, ObstacleType.SLICER },
																				{ ObstacleType.LASER_FENCE }, },

																		{
																				{ ObstacleType.ELECTRIC_FEILD, ObstacleType.ELECTRIC_FEILD },
																				{ ObstacleType.ELECTRIC_FEILD, ObstacleType.ELECTRIC_FEILD,
																						ObstacleType.ELECTRIC_FEILD },
																				{ ObstacleType.ELECTRIC_FEILD, ObstacleType.ELECTRIC_FEILD,
																						ObstacleType.ELECTRIC_FEILD, ObstacleType.ELECTRIC_FEILD },

																				{ ObstacleType.LASER_FENCE, ObstacleType.LASER_FENCE },
																				{ ObstacleType.LASER_FENCE, ObstacleType.LASER_FENCE, ObstacleType.LASER_FENCE },

																				{ ObstacleType.SLICER, ObstacleType.SLICER },

																				{ ObstacleType.SPIKEY, ObstacleType.SPIKEY },

																				{ ObstacleType.AXE, ObstacleType.AXE },
																				{ ObstacleType.CHAINSAW, ObstacleType.CHAINSAW },

																				{ ObstacleType.BARREL },
																				{ ObstacleType.LASER_FENCE }, },

																		{
																				{ ObstacleType.ELECTRIC_FEILD, ObstacleType.ELECTRIC_FEILD },
																				{ ObstacleType.ELECTRIC_FEILD, ObstacleType.ELECTRIC_FEILD,
																						ObstacleType.ELECTRIC_FEILD },
																				{ ObstacleType.ELECTRIC_FEILD, ObstacleType.ELECTRIC_FEILD,
																						ObstacleType.ELECTRIC_FEILD, ObstacleType.ELECTRIC_FEILD },

																				{ ObstacleType.LASER_FENCE, ObstacleType.LASER_FENCE },
																				{ ObstacleType.LASER_FENCE, ObstacleType.LASER_FENCE, ObstacleType.LASER_FENCE },

																				{ ObstacleType.SLICER, ObstacleType.SLICER },

																				{ ObstacleType.SPIKEY, ObstacleType.SPIKEY },

																				{ ObstacleType.BARREL },
																				{ ObstacleType.LASER_FENCE }, },

																		{
																				{ ObstacleType.ELECTRIC_FEILD, ObstacleType.ELECTRIC_FEILD },
																				{ ObstacleType.ELECTRIC_FEILD, ObstacleType.ELECTRIC_FEILD,
																						ObstacleType.ELECTRIC_FEILD },
																				{ ObstacleType.ELECTRIC_FEILD, ObstacleType.ELECTRIC_FEILD,
																						ObstacleType.ELECTRIC_FEILD, ObstacleType.ELECTRIC_FEILD },

																				{ ObstacleType.LASER_FENCE, ObstacleType.LASER_FENCE },
																				{ ObstacleType.LASER_FENCE, ObstacleType.LASER_FENCE, ObstacleType.LASER_FENCE },

																				{ ObstacleType.SLICER, ObstacleType.SLICER },

																				{ ObstacleType.SPIKEY, ObstacleType.SPIKEY },

																				{ ObstacleType.BARREL },
																				{ ObstacleType.LASER_FENCE }, },

																		{
																				{ ObstacleType.ELECTRIC_FEILD, ObstacleType.ELECTRIC_FEILD },
																				{ ObstacleType.ELECTRIC_FEILD, ObstacleType.ELECTRIC_FEILD,
																						ObstacleType.ELECTRIC_FEILD },
																				{ ObstacleType.ELECTRIC_FEILD, ObstacleType.ELECTRIC_FEILD,
																						ObstacleType.ELECTRIC_FEILD, ObstacleType.ELECTRIC_FEILD },

																				{ ObstacleType.LASER_FENCE, ObstacleType.LASER_FENCE },
																				{ ObstacleType.LASER_FENCE, ObstacleType.LASER_FENCE, ObstacleType.LASER_FENCE },

																				{ ObstacleType.SLICER, ObstacleType.SLICER },

																				{ ObstacleType.SPIKEY, ObstacleType.SPIKEY },

																				{ ObstacleType.AXE, ObstacleType.AXE },
																				{ ObstacleType.CHAINSAW, ObstacleType.CHAINSAW },

																				{ ObstacleType.BARREL },
																				{ ObstacleType.LASER_FENCE }, },

																		{
																				{ ObstacleType.ELECTRIC_FEILD, ObstacleType.ELECTRIC_FEILD },
																				{ ObstacleType.ELECTRIC_FEILD, ObstacleType.ELECTRIC_FEILD,
																						ObstacleType.ELECTRIC_FEILD },
																				{ ObstacleType.ELECTRIC_FEILD, ObstacleType.ELECTRIC_FEILD,
																						ObstacleType.ELECTRIC_FEILD, ObstacleType.ELECTRIC_FEILD },

																				{ ObstacleType.LASER_FENCE, ObstacleType.LASER_FENCE },
																				{ ObstacleType.LASER_FENCE, ObstacleType.LASER_FENCE, ObstacleType.LASER_FENCE },

																				{ ObstacleType.SLICER, ObstacleType.SLICER },

																				{ ObstacleType.SPIKEY, ObstacleType.SPIKEY },

																				{ ObstacleType.AXE, ObstacleType.AXE },
																				{ ObstacleType.CHAINSAW, ObstacleType.CHAINSAW },

																				{ ObstacleType.BARREL },
																				{ ObstacleType.LASER_FENCE },
																				{ ObstacleType.KNIFE },

																				{ ObstacleType.ELECTRIC_FEILD, ObstacleType.ELECTRIC_FEILD },
																				{ ObstacleType.ELECTRIC_FEILD, ObstacleType.ELECTRIC_FEILD,
																						ObstacleType.ELECTRIC_FEILD },
																				{ ObstacleType.ELECTRIC_FEILD, ObstacleType.ELECTRIC_FEILD,
																						ObstacleType.ELECTRIC_FEILD, ObstacleType.ELECTRIC_FEILD },

																				{ ObstacleType.LASER_FENCE, ObstacleType.LASER_FENCE },
																				{ ObstacleType.LASER_FENCE, ObstacleType.LASER_FENCE, ObstacleType.LASER_FENCE },

																				{ ObstacleType.SLICER, ObstacleType.SLICER },

																				{ ObstacleType.SPIKEY, ObstacleType.SPIKEY },

																				{ ObstacleType.AXE, ObstacleType.AXE },
																				{ ObstacleType.CHAINSAW, ObstacleType.CHAINSAW },

																				{ ObstacleType.BARREL },
																				{ ObstacleType.LASER_FENCE }, }, };

	/**
	 * Returns one pattern for the current state. The result is the stored inner array itself, so a
	 * caller that writes into it changes the table for every later pick. Example: with
	 * currentState 12 the row becomes 7, nextInt(23) yields 0 to 22, and a draw of 9 returns the
	 * single-barrel pattern.
	 */
	public final static ObstacleType[] pickLayout() {

		// states without a case keep the previously selected row
		switch (EntityManager.currentState) {
		// State 0 draws from row 0, the only row holding utility boxes and the attachment boxes
		// paired with a hazard.
		case 0:
			selectedRow = 0;
			break;
		case 1:
			selectedRow = 1;
			break;

		// Several states share rows: states 1 and 8 use row 1; states 3, 9, 10 and 13 use row 2;
		// states 4 and 11 use row 3; states 5 and 14 use row 6. State 2 uses row 5, whose contents
		// match row 4, which state 7 uses.
		case 2:
			selectedRow = 5;
	break;
		case 3:
			selectedRow = 2;
			break;
		case 4:
			selectedRow = 3;
			break;
		case 5:
			selectedRow = 6;
	break;

		// State 6 has no case, so after state 5 it keeps drawing from row 6 until a mapped state
		// arrives.
		case 7:
			selectedRow = 4;
	break;
		case 8:
			selectedRow = 1;
	break;
		case 9:
			selectedRow = 2;
	break;
		case 10:
			selectedRow = 2;
	break;




		case 11:
			selectedRow = 3;
	break;
		// State 12 is the only one that reaches row 7, where each of its 23 slots repeats a hazard
		// pattern twice except the single knife.
		case 12:

			selectedRow = 7;
	break;
		case 13:
			selectedRow = 2;
	break;
		case 14:
			selectedRow = 6;
	break;

		// Negative states and states above 14 also land here. If the very first call lands here,
		// row 0 from the field's initial value is used.
		default:
			break;
		}
		// nextInt(length) gives an index from 0 to length minus 1, so every slot of the chosen row
		// is equally likely and the index never runs past the end.
		return layouts[selectedRow][random.nextInt(layouts[selectedRow].length)];
	}
}
