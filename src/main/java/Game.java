/*
 * Hosts the game as a full-screen canvas. init loads images and fonts, builds the panel and the
 * first round, shows the canvas and starts the loop thread. Roughly every 50 ms, run ticks the
 * arena unless the pause dialog is visible, marks the item known and raises the key prompt once
 * the round is won, then scrolls the panel, slides messages and repaints. Keys go to the panel,
 * which calls back through onPromptKey, handleSoftKey and showPanel; onPromptKey either begins
 * play or, after a win, starts a new round.
 */
import java.io.IOException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class Game
	extends Canvas
	implements Runnable
{
	public static int currentItem = 0;
	public static int currentTarget = 0;

	static int viewX;
	static int viewY;
	static int viewWidth;
	static int viewHeight;

	private static InfoPanel panel;
	/**
	 * The running loop's thread; replacing or clearing it makes the old loop exit at its next
	 * check.
	 */
	private static volatile Thread thread;
	private static int state;
	private static int reputation = 0;


	private Game()
	{
		setFullScreenMode(true);
	}


	public static void init(MIDlet midlet)
	{
		try
		{
			InfoPanel.backgroundImage = Image.createImage("/background.png");
			InfoPanel.energyBarImage = Image.createImage("/energy.png");
			InfoPanel.heatBarImage = Image.createImage("/heat.png");
			InfoPanel.speedBarImage = Image.createImage("/speed.png");
			InfoPanel.labelFont = new BitmapFont(Image.createImage("/label.png"), '0', 12);
			InfoPanel.font = new BitmapFont(Image.createImage("/font.png"), ' ', 95);
			HudSlots.initSprite(Image.createImage("/hud.png"));
		}
		catch (IOException e)
		{
			// A missing resource aborts startup with an unchecked exception.
			throw new RuntimeException(e.toString());
		}

		// The canvas must be set before startRound, because Messages.show measures the screen, and
		// panel must exist before setPaused, which calls it.
		Screen.canvas = new Game();
		panel = new InfoPanel();
		HudSlots.setEnabled(true);
		setPaused(false);
		startRound();

		Display.getDisplay(midlet).setCurrent(Screen.canvas);
		resume();
	}


	public static void resume()
	{
		thread = new Thread((Game) Screen.canvas);
		thread.start();
	}


	public static void destroy()
	{
		thread = null;
	}


	public void run()
	{
		while (thread == Thread.currentThread())
		{
			if (!Dialogs.getActive().visible)
			{
				Arena.tick();

				// KeyPrompt stays active after this first pass, so each win is handled only once
				// per round.
				if (Arena.getPhase() == 2 && !KeyPrompt.isActive())
				{
					Items.setKnown(currentItem);
					KeyPrompt.setActive(true);
					Messages.show(0, "_won");
				}
			}
			panel.scroll(200);
			Messages.slide();
			repaint();

			try
			{
				Thread.sleep(50);
			}
			catch (InterruptedException e)
			{
			}
		}
	}


	protected void paint(Graphics g)
	{
		panel.paintPanel(g);
		Messages.paint(g);

		DialogBox dialog = Dialogs.getActive();
		if (dialog.visible)
		{
			dialog.paint(g);
		}

		if (HudSlots.isEnabled())
		{
			HudSlots.paintSlots(g);
		}
	}


	protected void keyPressed(int keyCode)
	{
		handleKey(keyCode, true);
	}


	protected void keyReleased(int keyCode)
	{
		handleKey(keyCode, false);
	}


	private static void handleKey(int keyCode, boolean pressed)
	{
		//the device's soft keys -6 and -7 come as 7 and 8
		if (keyCode == -6 || keyCode == -7)
		{
			// -6 maps to 7 and -7 maps to 8, so the HUD flag index below is 0 or 1.
			keyCode = 1 - keyCode;
			HudSlots.setFlag(keyCode - 7, pressed);
		}
		panel.handleKey(keyCode, pressed);
	}


	public static void handleSoftKey()
	{
		setPaused(!Dialogs.getActive().visible);
	}


	private static void setPaused(boolean paused)
	{
		// The dialog's visible flag is the pause state that run checks before ticking.
		Dialogs.getActive().visible = paused;

		if (paused)
		{
			panel.hide();
		}
		else
		{
			panel.show();
		}

		//slot icons: 0 pause, 1 resume
		int icon = paused ? 1 : 0;
		HudSlots.setSlotValue(0, icon);
		HudSlots.setSlotValue(1, icon);
	}


	private static void startRound()
	{
		Arena.start();
		state = 1;
		currentItem = 0;
		KeyPrompt.setActive(true);
		Messages.show(6, "_brief");
	}


	public static void onPromptKey()
	{
		if (Arena.getPhase() == 2)
		{
			startRound();
			return;
		}
		KeyPrompt.setActive(false);
		state = 0;
		Arena.go();
		Messages.show(0, "_go");
	}


	static void onHit(Unit unit)
	{
		currentTarget = unit.kind;
		Messages.show(5, "_hit");

		if (unit.destroyed)
		{
			Items.setIdentified(unit.kind);

			// Reputation counts destroyed enemies across rounds, capped at 3.
			if (reputation < 3)
			{
				reputation++;
			}
		}
	}


	public static void showPanel()
	{
		panel.shown = true;
	}


	public static void hidePanel()
	{
		panel.shown = false;
	}


	public static int getState()
	{
		return state;
	}


	public static void setViewport(int x, int y, int width, int height)
	{
		viewX = x;
		viewY = y;
		viewWidth = width;
		viewHeight = height;
	}


	public static int getReputation()
	{
		return reputation;
	}

}
