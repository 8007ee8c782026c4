/*
 * Runs one arena round of three units in shared static state. start places the player at index 0
 * and two enemies, go lets tick advance them, and tick ends the round once every enemy is
 * destroyed. The phase is 0 before go, 1 while driving and 2 after the win, and tick and fire act
 * only in phase 1. setKey keeps the player's held key bits, which tick passes to the player's
 * Unit, while enemies get fixed bits. paint draws the world centred on the player.
 */
import java.util.Random;
import javax.microedition.lcdui.Graphics;

public final class Arena
{
	private static final ArenaMap map = new ArenaMap();
	private static final Random random = new Random();
	/**
	 * Index 0 is the player; fire, paint and getPlayer rely on that slot.
	 */
	private static final Unit[] units = new Unit[3];

	//keys of the enemies: forward and turn left, forward and turn right
	private static final int[] ENEMY_KEYS = { 0, 5, 9 };

	private static int keys = 0;
	private static int phase = 0;
	private static int ticks = 0;


	public static void start()
	{
		units[0] = new Unit(0, 120, 1000, -40, 0);
		units[1] = new Unit(1, 200, 2000, 30, -30);
		units[2] = new Unit(2, 90, 600, 30, 30);

		for (int i = 1; i < units.length; i++)
		{
			// Only enemies get armour here, 1 to 3 hits, since nextInt(3) gives 0 to 2.
			units[i].armour = 1 + random.nextInt(3);
		}
		phase = 0;
		ticks = 0;
	}


	public static void go()
	{
		phase = 1;
	}


	public static void tick()
	{
		if (phase != 1)
		{
			return;
		}
		ticks++;
		int alive = 0;

		for (int i = 0; i < units.length; i++)
		{
			if (!units[i].destroyed)
			{
				units[i].tick(i == 0 ? keys : ENEMY_KEYS[i]);

				if (i > 0)
				{
					alive++;
				}
			}
		}

		// Only enemy losses are counted, so the player's state never ends the round.
		if (alive == 0)
		{
			phase = 2;
		}
	}


	public static void setKey(boolean pressed, int bit)
	{
		if (pressed)
		{
			keys |= bit;
		}
		else
		{
			keys &= ~bit;
		}
	}


	/**
	 * Hits the nearest live enemy ahead of the player within reach, while the gun is not too hot.
	 */

	public static void fire()
	{
		Unit player = units[0];

		// Each shot adds 0.3 heat and Unit.tick cools 0.01 per tick, so from cold two shots pass
		// (at 0, then 0.3) and a third waits about ten ticks for 0.6 to fall back to 0.5.
		if (phase != 1 || player.heat > 0.5F)
		{
			return;
		}
		player.heat += 0.3F;

		Unit target = null;
		float nearest = 80;

		for (int i = 1; i < units.length; i++)
		{
			Unit unit = units[i];
			float dx = unit.data[3] - player.data[3];
			float dy = unit.data[4] - player.data[4];
			float distance = (float) Math.sqrt(dx * dx + dy * dy);

			// The dot product divided by the distance is the cosine of the angle off the heading,
			// so 0.9 keeps targets within about 26 degrees; nearest starts at 80, the reach.
			if (!unit.destroyed && distance < nearest && dx * Math.cos(player.data[0]) + dy * Math.sin(player.data[0]) > 0.9F * distance)
			{
				target = unit;
				nearest = distance;
			}
		}

		if (target != null)
		{
			// Armour counts down once per hit, and the unit is destroyed exactly when it reaches
			// 0.
			target.destroyed = --target.armour == 0;
			Game.onHit(target);
		}
	}


	public static void paint(Graphics g)
	{
		g.setColor(0x5A7D3C);
		g.fillRect(Game.viewX, Game.viewY, Game.viewWidth, Game.viewHeight);

		// Screen position of the arena origin, chosen so the player lands at the view centre.
		int centerX = Game.viewX + (Game.viewWidth >> 1) - (int) units[0].data[3];
		int centerY = Game.viewY + (Game.viewHeight >> 1) - (int) units[0].data[4];

		g.setColor(0x000000);
		g.drawRect(centerX - map.size, centerY - map.size, map.size << 1, map.size << 1);

		for (int i = 0; i < units.length; i++)
		{
			Unit unit = units[i];
			int x = centerX + (int) unit.data[3];
			int y = centerY + (int) unit.data[4];

			g.setColor(unit.destroyed ? 0x000000 : i == 0 ? 0xFF0000 : 0xFFFFFF);
			g.fillRect(x - 4, y - 4, 9, 9);
			g.drawLine(x, y, x + (int) (10 * Math.cos(unit.data[0])), y + (int) (10 * Math.sin(unit.data[0])));
		}
	}


	public static int getPhase()
	{
		return phase;
	}


	public static int getCounter()
	{
		return ticks / 20;
	}


	public static int getPlayerIndex()
	{
		return 0;
	}


	public static int getUnitCount()
	{
		return units.length;
	}


	public static Unit getUnit(int index)
	{
		return units[index];
	}


	public static Unit getPlayer()
	{
		return units[0];
	}


	public static ArenaMap getMap()
	{
		return map;
	}

}
