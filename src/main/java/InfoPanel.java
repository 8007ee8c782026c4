/*
 * Slides a background strip down from the top of the screen over the arena. On it the panel draws
 * heat, energy and speed bars, a unit minimap and a counter label, and it adds a tooltip above the
 * message area. Softkey presses go to Game, mapped game keys go to Arena, and other presses go to
 * the key prompt. scroll moves offsetY toward its shown or hidden target, and updateViewport then
 * places the game viewport below the strip. The static images and fonts must be assigned before
 * construction, because setShown reads backgroundImage.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class InfoPanel
	extends BasePanel
{
	public static Image backgroundImage;
	public static BitmapFont labelFont;
	public static BitmapFont font;

	private static final StringBuffer buffer = new StringBuffer();

	public volatile boolean shown;
	private int offsetY;

	public static Image energyBarImage;
	public static Image heatBarImage;
	public static Image speedBarImage;


	public InfoPanel()
	{
		setShown(false);
	}


	public final void handleKey(int keyCode, boolean pressed)
	{
		// Only presses of codes 7 and 8 go to the softkey handler; their releases fall through to
		// the game key mapping.
		if (pressed && (keyCode == 7 || keyCode == 8))
		{
			Game.handleSoftKey();
			return;
		}

		//game keys
		int code = KeyMap.getAction(keyCode);
		if (code != -1)
		{
			applyKeyAction(pressed, code);
			return;
		}

		// Only presses of unmapped keys reach the prompt.
		if (pressed && KeyPrompt.isActive())
		{
			Game.onPromptKey();
		}
	}


	private static void applyKeyAction(boolean pressed, int code)
	{
		// Actions 0 to 4 each own one bit of Arena's key mask (1, 2, 4, 8, 16) and pass the press
		// state, so a release clears the bit. Action 5 fires once per press and ignores releases.
		switch (code)
		{
			case 0:

				Arena.setKey(pressed, 1);
				break;

			case 1:

				Arena.setKey(pressed, 2);
				break;

			case 2:

				Arena.setKey(pressed, 4);
				break;

			case 3:

				Arena.setKey(pressed, 8);
				break;

			case 4:

				Arena.setKey(pressed, 16);
				break;

			case 5:

				if (pressed)
				{
					Arena.fire();
				}
				break;
		}
	}


	public final void show()
	{
		Game.showPanel();
	}


	public final void hide()
	{
		Game.hidePanel();
	}


	public final synchronized void paintPanel(Graphics g)
	{
		Arena.paint(g);

		paintContent(g);

		int scene = Game.getState();
		Message curr = Messages.getCurrent();
		DialogBox dialog = Dialogs.getActive();

		// A tooltip is drawn only when no dialog is visible, and only for message type 6 in scene
		// 1 or type 5 in scene 0.
		if (!(dialog != null && dialog.visible))					// check whether other notifications have to be hidden
		{
			if (scene == 1 && (curr != null && curr.type == 6))
			{
				paintPowerInfo(g);
			}
			else if (scene == 0 && (curr != null && curr.type == 5))
			{
				paintStatusInfo(g);
			}
		}
	}


	public final void scroll(int ms)
	{
		animateScroll(ms);
	}


	private final synchronized void animateScroll(int ms)
	{
		// The target is 0 while shown and minus the background height while hidden.
		int y = 0;

		if (!shown)
		{
			y = -backgroundImage.getHeight();
		}

		int abs = Math.abs(y - offsetY);
		int diff = y - offsetY;

		if (diff == 0)
		{
			return;
		}
		// The step is diff*50/ms, so diff -40 at ms 100 gives -20. Steps under 2 pixels are raised
		// to 2 toward the target, since 2*diff/abs is exactly ±2. The step is then capped at the
		// remaining distance, so diff -1 yields -1 and offsetY lands exactly on the target. ms
		// must be nonzero.
		int step = (diff * 50) / ms;

		if (Math.abs(step) < 2)
		{
			step = (2 * diff) / abs;
		}

		if (Math.abs(step) > abs)
		{
			step = diff;
		}

		offsetY += step;

		updateViewport();
	}


	public final synchronized void updateViewport()
	{
		// When shown (offsetY 0) the viewport starts 30 pixels down. Once the hidden offset passes
		// -30 it clamps to 0, so the viewport covers the whole screen.
		int y = offsetY + 30;
		if (y < 0)
		{
			y = 0;
		}
		Game.setViewport(0, y, getScreenWidth(), getScreenHeight() - y);
	}


	private void setShown(boolean value)
	{
		shown = value;

		offsetY = 0;

		if (!shown)
		{
			offsetY = -backgroundImage.getHeight();
		}
	}


	private final void paintContent(Graphics g)
	{
		g.drawImage(backgroundImage, 0, offsetY, Graphics.TOP | Graphics.LEFT);

		if (Arena.getPhase() > 0)
		{
			paintHeatBar(g);
			paintEnergyBar(g);
			paintSpeedBar(g);
		}

		paintUnits(g);
		paintLabel(g);
	}


	private final void paintLabel(Graphics g)
	{
		TextUtil.formatNumber(buffer, 0, Arena.getCounter(), ":;", false);
		labelFont.drawText(g, 90, offsetY + 22, buffer);
	}


	private final void paintUnits(Graphics g)
	{
		int playerUnitIndex = Arena.getPlayerIndex();

		// Map coordinates are scaled into a 15-pixel area placed at (16, 17) in the strip. For
		// example, map size 300 gives scale 0.05, so x 200 lands at 26.
		float scale = 15F / Arena.getMap().size;

		for (int i = 0; i < Arena.getUnitCount(); i++)
		{
			Unit unit = Arena.getUnit(i);

			int x = 16 + (int) (unit.data[3] * scale);
			int y = 17 + offsetY + (int) (unit.data[4] * scale);

			// Halved data[8] and data[9] give the end offset of the marker's line.
			paintMarker(g, x, y, (int) (0.5F * unit.data[8]), (int) (0.5F * unit.data[9]), i == playerUnitIndex, unit.destroyed);
		}
	}


	private static final void paintMarker(Graphics g, int x, int y, int dx, int dy, boolean playerUnit, boolean destroyed)
	{
		// A destroyed unit gets only a black 2x2 dot. A live unit also gets a line, colored by
		// whether it is the player's unit.
		if (destroyed)
		{
			g.setColor(0x000000);
		}
		else
		{
			g.setColor(playerUnit ? 0xFF0000 : 0xFFFFFF);
			g.drawLine(x, y, x + dx, y + dy);
		}
		g.fillRect(x - 1, y - 1, 2, 2);
	}


	private void paintEnergyBar(Graphics g)
	{
		// Energy 10 gives 63*0.3 = 18.9, truncated to 18 pixels. The full 63 pixels are reached at
		// energy 120/3.6, about 33.3, and anything above that is clamped.
		int width = (int) (63F * ((3.6F * Arena.getPlayer().getEnergy()) / 120F));

		if (width <= 0)
		{
			return;
		}

		if (width > 63)
		{
			width = 63;
		}

		// clipRect intersects with the current clip, so the old clip is saved and restored.
		// Otherwise later drawing would stay confined to the bar.
		int clipX = g.getClipX();
		int clipY = g.getClipY();
		int clipWidth = g.getClipWidth();
		int clipHeight = g.getClipHeight();

		int y = offsetY + 7;
		g.clipRect(45, y, width, 5);
		g.drawImage(energyBarImage, 45, y, Graphics.TOP | Graphics.LEFT);

		g.setClip(clipX, clipY, clipWidth, clipHeight);
	}


	private void paintHeatBar(Graphics g)
	{
		// Heat 0.4 gives 17 pixels, and the bar is full at 0.8.
		int width = (int) (34F * Arena.getPlayer().heat / 0.8F);

		if (width <= 0)
		{
			return;
		}

		if (width > 34)
		{
			width = 34;
		}

		int clipX = g.getClipX();
		int clipY = g.getClipY();
		int clipWidth = g.getClipWidth();
		int clipHeight = g.getClipHeight();

		int y = offsetY + 20;
		g.clipRect(45, y, width, 9);
		g.drawImage(heatBarImage, 45, y, Graphics.TOP | Graphics.LEFT);


		g.setClip(clipX, clipY, clipWidth, clipHeight);
	}


	private void paintSpeedBar(Graphics g)
	{
		float velocity = Arena.getPlayer().getVelocity();
		int height;

		// Forward and reverse use different full-scale values: velocity 50 gives 14 pixels and -7
		// gives 5.
		if (velocity > 0)
		{
			height = (int) (28F * velocity / 100F);
		}
		else
		{
			height = (int) (28F * -velocity / 35F);
		}

		if (height <= 0)
		{
			return;
		}

		if (height > 28)
		{
			height = 28;
		}

		int clipX = g.getClipX();
		int clipY = g.getClipY();
		int clipWidth = g.getClipWidth();
		int clipHeight = g.getClipHeight();

		int y = offsetY + 2;
		// The clip shows only the bottom rows of the 28-pixel image, so the bar fills upward.
		g.clipRect(26, y + 28 - height, 15, height);
		g.drawImage(speedBarImage, 26, y, Graphics.TOP | Graphics.LEFT);

		g.setClip(clipX, clipY, clipWidth, clipHeight);
	}


	private void paintPowerInfo(Graphics g)
	{
		if (isPanelVisible())
		{
			boolean known = Items.isKnown(Game.currentItem);

			String caption;
			String description;

			if (known)
			{
				Unit cube = Arena.getUnit(0);
				description = "_power: " + cube.getPower() + " _hp";
				caption = "_mass: " + cube.getMass() + " _kg";
			}
			else
			{
				caption = Texts.get("_na");
				description = Texts.get("_cc");
			}

			paintTooltip(g, Texts.format(caption), Texts.format(description));
		}
	}


	private void paintStatusInfo(Graphics g)
	{
		if (isPanelVisible())
		{
			// Reputation 3 shows the target's own title and description. Other nonzero levels show
			// placeholder texts, and only for unidentified targets. Reputation 0 shows nothing.
			int reputation = Game.getReputation();

			if (reputation == 3)
			{
				String title = Items.getTitle(Game.currentTarget);
				String description = Items.getDescription(Game.currentTarget);

				paintTooltip(g, Texts.format(title), Texts.format(description));
			}
			else
			{
				if (reputation != 0 && !Items.isIdentified(Game.currentTarget))
				{
					String title = Texts.get("_na");
					String description = Texts.get("_cc");

					paintTooltip(g, title, description);
				}
			}
		}
	}


	private boolean isPanelVisible()
	{
		// The tooltip shows while the message has slid sideways by less than a quarter of the
		// screen width, e.g. 60 pixels on a 240-pixel screen.
		int DELTA = getScreenWidth() >> 2;
		int dx = Math.abs(Messages.getOffsetX());

		if (dx < DELTA)
		{
			return true;
		}
		else
		{
			return false;
		}
	}


	private void paintTooltip(Graphics g, String title, String description)
	{
		int dx = Messages.getOffsetX();
		int DELTA = getScreenWidth() >> 2;

		int fontHeight = font.getHeight();

		int centerX = (getScreenWidth() >> 1) + dx;
		int y = getScreenHeight() - Messages.getHeight() - 3;
		int labelWidth = font.stringWidth(description);
		int titleWidth = font.stringWidth(title);
		int boxWidth = Math.max(titleWidth, labelWidth) + 6;

		// The box is two text lines plus 6 pixels tall. At font height 10 and DELTA 60, a sideways
		// offset of 30 shifts it down 13 pixels.
		int boxHeight = (fontHeight << 1) + 6;

		// slide the box down as the message moves sideways
		y += boxHeight * Math.abs(dx) / DELTA;

		//draw box
		g.setColor(0x2F6896);
		// The fill is 6 pixels wider than boxWidth and centered on centerX. Its top sits two font
		// lines plus 3 pixels above y.
		g.fillRect(centerX - ((boxWidth + 6) >> 1), y - (fontHeight << 1) - 3, boxWidth + 6, boxHeight);

		g.setColor(0xDC7C00);
		g.drawRect(centerX - ((boxWidth + 6) >> 1) + 1, y - (fontHeight << 1) - 3 + 1, boxWidth + 6 - 3, boxHeight);

		//draw text
		int labelX = centerX - (labelWidth >> 1);
		// The description sits one font line above y and the title one line above that, both
		// centered on centerX.
		int labelY = y - fontHeight;

		g.setColor(0xFFFFFF);
		font.drawString(g, labelX, labelY, description);
		font.drawString(g, centerX - (titleWidth >> 1), labelY - fontHeight, title);
	}
}
