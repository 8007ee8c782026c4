/*
 * Boots the application in a headless MicroEmulator and drives the live Game canvas with key
 * events. Results are read from the static game state and from single pixels of a fresh render.
 * Tests run in name order and share that state, so each one starts where the last left off: start
 * screen, driving, firing, pausing, a finished round, then the text helpers.
 */
import static org.junit.Assert.*;

import java.util.function.BooleanSupplier;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest
{
	private static final int BOX = 0x2F6896;
	private static final int PANEL = 0x203048;
	private static Game game;


	@BeforeClass
	public static void start() throws Exception
	{
		Headless.main(new String[] { "--appclassloader", "system", "Application" });
		Display display = Display.getDisplay(MIDletBridge.getCurrentMIDlet());
		await(() -> display.getCurrent() != null);
		game = (Game) display.getCurrent();
	}


	private static int pixel(int x, int y)
	{
		// Each call repaints into a new 176 by 220 image, so the pixel reflects the state at that
		// moment.
		Image image = Image.createImage(176, 220);
		game.paint(image.getGraphics());
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xFFFFFF;
	}


	private static void await(BooleanSupplier condition) throws Exception
	{
		// Polls every 10 ms and fails if the condition is still false after 5 seconds.
		long end = System.currentTimeMillis() + 5000;
		while (!condition.getAsBoolean())
		{
			assertTrue(System.currentTimeMillis() < end);
			Thread.sleep(10);
		}
	}


	private static void key(int keyCode)
	{
		game.keyPressed(keyCode);
		game.keyReleased(keyCode);
	}


	private static Unit fireAt(int index, int armour, float heat)
	{
		Unit player = Arena.getPlayer();
		Unit enemy = Arena.getUnit(index);
		enemy.armour = armour;
		// Puts the enemy 20 units straight ahead of a player heading along +x, inside both the
		// 80-unit reach and the aiming cone of Arena.fire.
		enemy.data[3] = player.data[3] + 20;
		enemy.data[4] = player.data[4];
		player.data[0] = 0;
		player.heat = heat;
		key(-5);
		return enemy;
	}


	@Test
	public void a_start() throws Exception
	{
		assertEquals(1, Game.getState());
		assertTrue(KeyPrompt.isActive());
		await(() -> pixel(88, 175) == BOX && pixel(50, 9) == PANEL);
		// Play has not begun yet (phase 0), so the shot does nothing.
		assertEquals(2, fireAt(1, 2, 0).armour);
	}


	@Test
	public void b_drive() throws Exception
	{
		key('1');
		Unit player = Arena.getPlayer();
		float x = player.data[3];
		game.keyPressed(-1);
		await(() -> player.getVelocity() > 5 && player.data[3] != x);
		assertEquals(0xFF0000, pixel(16 + (int) (player.data[3] * 0.15F), 17 + (int) (player.data[4] * 0.15F)));
		assertEquals(0x00C0FF, pixel(50, 9));
		assertEquals(0x40FF40, pixel(30, 29));
		game.keyReleased(-1);
		float velocity = player.getVelocity();
		// With no thrust, the drag in Unit.tick, a twentieth of the speed per tick, slows the
		// player.
		await(() -> player.getVelocity() < velocity);
	}


	@Test
	public void c_fire() throws Exception
	{
		// Heat 0.6 is above the 0.5 limit, so this shot is refused.
		assertEquals(2, fireAt(1, 2, 0.6F).armour);
		Unit enemy = fireAt(1, 2, 0);
		assertEquals(1, enemy.armour);
		assertEquals(5, Messages.getCurrent().type);
		await(() -> Messages.getOffsetX() == 0);
		assertNotEquals(BOX, pixel(88, 175));
		fireAt(1, 1, 0);
		assertTrue(enemy.destroyed && Items.isIdentified(1));
		assertEquals(1, Game.getReputation());
	}


	@Test
	public void d_pause() throws Exception
	{
		// Alpha is ignored here, so the new sprite is four black pixels followed by four white
		// ones, and slot states read as plain colours.
		HudSlots.initSprite(Image.createRGBImage(new int[] { 0, 0, 0, 0, -1, -1, -1, -1 }, 8, 1, false));
		fireAt(2, 2, 0);
		await(() -> pixel(60, 175) == BOX);
		game.keyPressed(-6);
		assertNotEquals(BOX, pixel(60, 175));
		assertEquals(0xFFFFFF, pixel(7, 211));
		game.keyReleased(-6);
		assertEquals(0, pixel(7, 211));
		float x = Arena.getUnit(2).data[3];
		await(() -> pixel(100, 5) != PANEL);
		// The game is paused, so the enemy must not have moved.
		assertEquals(x, Arena.getUnit(2).data[3], 0);
		key(-6);
		await(() -> pixel(100, 5) == PANEL && Arena.getUnit(2).data[3] != x);
	}


	@Test
	public void e_rounds() throws Exception
	{
		// Destroying the last enemy ends the round, and the loop then marks item 0 known and
		// raises the prompt.
		fireAt(2, 1, 0);
		await(() -> KeyPrompt.isActive() && Items.isKnown(0));
		key('1');
		assertEquals(1, Game.getState());
		// The first key starts a new round (state 1) and the second begins play (state 0).
		key('1');
		assertEquals(0, Game.getState());
		fireAt(1, 1, 0);
		await(() -> pixel(50, 175) == BOX);
	}


	@Test
	public void f_texts()
	{
		assertEquals("Power: 1 kg", Texts.format("_power: 1 _kg"));
		assertEquals("_x", Texts.get("_x"));
		StringBuffer buffer = new StringBuffer("ab");
		TextUtil.formatNumber(buffer, 1, 5, "s", true);
		assertEquals("a+5s", buffer.toString());
		assertEquals(-1, KeyMap.getAction('1'));
	}

}
