/*
 * Lists every kind of game object the hazard and scenery code refers to, each tagged with whether
 * it is an attachment box.
 */
package com.galdalor.pig.free.adventure.games.hazards;

public final class ObstacleTypes {
	/**
	 * Each constant passes its attachment flag to the private constructor. Only the five suffixed
	 * ATTACHMENT_BOX_ constants and ATTACHMENT_SUPER_PIG carry true.
	 */
	public static enum ObstacleType {
		CHAINSAW(false), SPIKEY(false), KNIFE(false), SLICER(false), ELECTRIC_FEILD(false), LASER_FENCE(false), LASER_BEAM(
				false), AXE(false), BARREL(false), SCIFIBOMB(false), COIN(false), ROPE(false),
		// attachments
		ATTACHMENT_BOX_BIKE(true), ATTACHMENT_BOX_GRAVITY_APE(true), ATTACHMENT_BOX_METAL_BIRD(true),
		ATTACHMENT_BOX_WOODEN_HORSE(true), ATTACHMENT_BOX_ROCKET(true), ATTACHMENT_SUPER_PIG(true),
		/**
		 * ATTACHMENT_BOX has no suffix and is built with false, unlike the six constants above it.
		 */
		ATTACHMENT_BOX(false), PIGGY(false), GRAVITY_APE(false), BIKE(false), WOODEN_HORSE(false), ROCKET(false), SUPER_PIG(
				false), METAL_BIRD(false), UTILITY_BOX(false), TELEPORTATION(false),
		FART(false), GOLDEN_BUCKET(false), GOLDEN_BIRD(false), GOLDEN_APE(false), GOLDEN_HORSE(false), GOLDEN_BIKE(false);

		private boolean	attachment;

		private ObstacleType(boolean attachment) {
			this.attachment = attachment;
		}

	}
}
