/*
 * Draws a bottom HUD bar holding a left and a right indicator slot, each showing one sprite frame
 * or nothing. Callers pick a slot's frame with setSlotValue and its brightness bit with setFlag.
 * paintSlots reads both under the class lock, so updates from another thread cannot interleave
 * with a paint. initSprite must run before paintSlots, because drawing uses the shared sprite.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class HudSlots
{
	private static int flags = 0;
	private static int firstSlot = -1;
	private static int secondSlot = -1;
	private static boolean enabled = false;

	private static Sprite sprite;


	public static void initSprite(Image spritesImage)
	{
		// The strip image holds 8 equal-width frames side by side. drawSlot treats the second half
		// as the bright variants of the first half.
		sprite = new Sprite(spritesImage, spritesImage.getWidth() / 8, spritesImage.getHeight());
	}


	public static boolean isEnabled()
	{
		return enabled;
	}


	public static void setEnabled(boolean value)
	{
		enabled = value;
	}


	public static synchronized void setSlotValue(int slotId, int value)
	{
		if (slotId == 0)
		{
			firstSlot = value;
		}
		else if (slotId == 1)
		{
			secondSlot = value;
		}
	}


	/**
	 * Ids other than 0 and 1 read as -1, which drawSlot treats as an empty slot.
	 */
	private static synchronized int getSlotValue(int slotId)
	{
		if (slotId == 0)
		{
			return firstSlot;
		}
		else if (slotId == 1)
		{
			return secondSlot;
		}
		else
		{
			return -1;
		}
	}


	/**
	 * Each slot id owns one bit of the flag mask; a set bit draws the slot bright.
	 */

	public static synchronized void setFlag(int slotId, boolean value)
	{
		if (value)
		{
			// Any bit can be set, but only bits 0 and 1 are read when painting.
			flags |= 1 << slotId;
		}
		else
		{
			flags &= ~(1 << slotId);
		}
	}


	private static synchronized boolean isFlagSet(int slotId)
	{
		if ((flags & (1 << slotId)) > 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}


	private static void drawSlot(Graphics g, int x, int y, int frameIndex, boolean bright)
	{
		//no indication for this slot at the moment
		if (frameIndex == -1)
		{
			return;
		}
		int frameOffset = 0;

		if (bright)
		{
			// With 8 frames the offset is 4, so bright frame 2 paints frame 6.
			frameOffset = sprite.getRawFrameCount() / 2;
		}

		sprite.setFrame(frameIndex + frameOffset);
		sprite.setPosition(x, y);
		sprite.paint(g);
	}


	public static int getBarHeight()
	{
		return 16;
	}


	public static synchronized void paintSlots(Graphics g)
	{
		int width = Screen.getWidth();
		int offsetY = Screen.getHeight() - getBarHeight();

		g.setColor(0x2F6896);
		g.fillRect(0, offsetY - 1, width, getBarHeight() + 1);

		g.setColor(0xDC7C00);
		g.drawLine(0, offsetY, width, offsetY);

		int spriteWidth = sprite.getWidth();
		int spriteHeight = sprite.getHeight();

		// The margin centers the sprite vertically in the 16-pixel bar and is reused as the
		// horizontal inset. For example, sprite height 12 gives a margin of 2.
		int leftX = (getBarHeight() - spriteHeight) >> 1;

		int rightX = width - spriteWidth - leftX;
		int y = offsetY + leftX;

		//draw left slot
		drawSlot(g, leftX, y, getSlotValue(0), isFlagSet(0));

		//draw right slot
		drawSlot(g, rightX, y, getSlotValue(1), isFlagSet(1));
	}

}
