/**
 * Moves one vehicle per tick from key bits: 1 pushes with full power, 2 reverses at half power,
 * and 16 boosts by half again while energy lasts, costing 0.5 energy and 0.02 heat; 4 and 8 turn
 * by 0.05 rad. Speed gains 30·force/mass and loses a twentieth, clamped to −35..100, so from rest
 * the player gains 30·120/1000 = 3.6. Energy refills 0.05 per tick up to 120/3.6, heat cools 0.01,
 * and position moves speed/100 along the heading within ±map size.
 */
public final class Unit
{
	/**
	 * [0] heading, [1] velocity, [2] energy, [3] [4] position, [8] [9] heading scaled by the speed.
	 */
	public final float[] data = new float[10];
	public boolean destroyed = false;
	public float heat = 0;
	public final int kind;
	public int armour;

	private final int power;
	private final int mass;


	public Unit(int kind, int power, int mass, float x, float y)
	{
		this.kind = kind;
		this.power = power;
		this.mass = mass;
		data[2] = 120 / 3.6F;
		data[3] = x;
		data[4] = y;
	}


	public float getEnergy()
	{
		return data[2];
	}


	public float getVelocity()
	{
		return data[1];
	}


	public int getPower()
	{
		return power;
	}


	public int getMass()
	{
		return mass;
	}


	public void tick(int keys)
	{
		float force = 0;

		if ((keys & 1) != 0)
		{
			force = power;
		}
		else if ((keys & 2) != 0)
		{
			force = -power / 2F;
		}

		if ((keys & 16) != 0 && force != 0 && data[2] > 0)
		{
			force *= 1.5F;
			data[2] -= 0.5F;
			heat += 0.02F;
		}

		if ((keys & 4) != 0)
		{
			data[0] -= 0.05F;
		}
		if ((keys & 8) != 0)
		{
			data[0] += 0.05F;
		}

		data[1] = Math.max(-35, Math.min(100, data[1] + 30 * force / mass - data[1] / 20));
		data[2] = Math.max(0, Math.min(120 / 3.6F, data[2] + 0.05F));
		heat = Math.max(0, Math.min(0.8F, heat) - 0.01F);

		data[8] = (float) Math.cos(data[0]) * data[1] / 10;
		data[9] = (float) Math.sin(data[0]) * data[1] / 10;

		int size = Arena.getMap().size;
		data[3] = Math.max(-size, Math.min(size, data[3] + data[8] / 10));
		data[4] = Math.max(-size, Math.min(size, data[4] + data[9] / 10));
	}

}
