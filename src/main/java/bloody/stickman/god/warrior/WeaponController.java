/*
 * Runs one battle: a player unit against enemies taken from a preallocated pool of 100 Soldiers,
 * with 200 Turrets pooled as projectiles. Input sets movingLeft, movingRight and wantsSpecial, or
 * calls move, trySwitchWeapon and trySpecial. update then spawns enemies, moves the player and
 * resolves its swing, by direct melee hits or by placed projectiles, before letting each enemy
 * attack and push against the player. Every kill passes through recordKill, which also feeds
 * GameState, and outcomes go to listener, which must be set before update runs.
 */
package bloody.stickman.god.warrior;

import bloody.collision.Collision;

public class WeaponController {

	public interface Listener {
		void onHit();

		void onMiss();

		void onSuccess();

		void onFail();

		void onNoTarget(int type);

		void onFire(int type);

		void onSpecial();
	}

	/**
	 * Indexed by weapon or attack type. Types 0 to 4 reach only at a horizontal distance of
	 * exactly 0; types 5 to 7 reach within 130.
	 */
	public static final int[] reach = { 0, 0, 0, 0, 0, 130, 130, 130 };
	int toggle;
	int kills;
	int coinsEarned;
	int phase;
	boolean movingLeft;
	boolean movingRight;
	boolean wantsSpecial;
	boolean rightSpawned;
	float cooldown;
	boolean leftSpawned;
	int slot;
	Enemy player;
	int weapon;
	Soldier[] enemies;
	Turret[] projectiles;
	/**
	 * Spawned minus killed enemies; updateSpawnTimer compares it with the Tuning counts.
	 */
	int liveEnemies;
	Listener listener;
	int[] killsByType = new int[8];

	public WeaponController() {
		player = new Enemy();
		enemies = new Soldier[100];
		int i = 0;
		while (i < 100) {
			enemies[i] = new Soldier();
			i++;
		}
		projectiles = new Turret[200];
		i = 0;
		while (i < 200) {
			projectiles[i] = new Turret();
			i++;
		}
	}

	// horizontal distance only
	private float distanceBetween(Enemy a, Enemy b) {
		// Example: x values 100 and 160 give 60 in either order.
		float dx = a.position.x - b.position.x;
		if (dx < 0f) {
			dx *= -1f;
		}
		return dx;
	}

	/**
	 * Every kill goes through here, so progress, coins, both kill counts and liveEnemies stay in step. The killed
	 * soldier's direction decides which spawn flag is cleared.
	 */
	private void recordKill(Soldier soldier, int type) {
		Tuning.progress += 1;
		kills += 1;
		coinsEarned += soldier.getReward();
		GameState.coinCount += soldier.getReward();
		GameState.recordBest(Tuning.difficulty, kills);
		GameState.totalKills += 1;
		killsByType[type] += 1;
		liveEnemies -= 1;
		// spawnEnemy sets rightSpawned for a soldier facing -1 and leftSpawned otherwise, so the
		// matching flag is released here.
		if (soldier.direction == -1) {
			rightSpawned = false;
			return;
		}
		leftSpawned = false;
	}

	/**
	 * With single, the side is random (-20 or 740), and spawnAt's facing decides the flag: -1
	 * marks rightSpawned, anything else falls through to leftSpawned. liveEnemies is counted
	 * before the pool lookup.
	 */
	private void spawnEnemy(boolean single) {
		int spawnX;
		if (single) {
			spawnX = GameState.random.nextInt(2) == 0 ? -20 : 740;
			liveEnemies += 1;
			Soldier soldier = findIdleEnemy();
			if (soldier.spawnAt(spawnX, 208f, player).direction == -1) {
				rightSpawned = true;
				return;
			}
		} else {
			// Without single, spawns alternate sides: left first, then right while leftSpawned is
			// set.
			if (leftSpawned) {
				liveEnemies += 1;
				findIdleEnemy().spawn(740f, 208f);
				rightSpawned = true;
				return;
			}
			liveEnemies += 1;
			findIdleEnemy().spawn(-20f, 208f);
		}
		leftSpawned = true;
	}

	/**
	 * Of the living soldiers that overlap the projectile, this strikes the one nearest the player,
	 * not the projectile. Soldiers 720 or more away are ignored because bestDist starts there.
	 * Returns true when any enemy was struck, dead or not.
	 */
	private boolean projectileHit(Turret projectile) {
		int closest = 0;
		float bestDist = 720f;
		int i = 0;
		while (i < enemies.length) {
			Soldier enemy = enemies[i];
			if (enemy.isAlive() && Collision.overlaps(projectile.bounds, enemy.bounds)) {
				float dist = distanceBetween(player, enemy);
				if (dist < bestDist) {
					closest = i;
					bestDist = dist;
				}
			}
			i++;
		}
		if (bestDist < 720f) {
			Soldier enemy = enemies[closest];
			projectile.hit(enemy);
			if (enemy.takeHit(projectile.weaponType, projectile.getDamage(), enemy.direction * -1, projectile.getKnockback())) {
				listener.onHit();
				recordKill(enemy, projectile.weaponType);
			} else {
				listener.onMiss();
			}
			return true;
		}
		return false;
	}

	/**
	 * Returns true whenever a living player was in reach, hit or not, so update reports onNoTarget
	 * only when the attack reached nobody.
	 */
	private boolean tryAttack(Soldier attacker) {
		if (player.isAlive() && attacker.isAheadOf(player) && distanceBetween(player, attacker) <= reach[attacker.attackType]) {
			if (player.takeHit(attacker.attackType, GameState.damages[attacker.attackType], attacker.direction, GameState.knockbacks[attacker.attackType])) {
				attacker.hitFlags[GameState.meleeIndex(attacker.attackType)] = true;
				listener.onSuccess();
				return true;
			}
			listener.onFail();
			return true;
		}
		return false;
	}

	/**
	 * Within 40 units, a player in state 1 is snapped 40 units along the enemy's facing and
	 * stopped. Otherwise an enemy in state 1 is snapped along the player's facing. Example: an
	 * enemy at 300 facing 1 puts the player at 340. The enemy starts its attack in every case.
	 */
	private void checkContact(Soldier enemy) {
		if (distanceBetween(player, enemy) <= 40f) {
			if (player.state == 1) {
				player.position.x = enemy.position.x + (enemy.direction * 40);
				player.setIdle();
			} else if (enemy.state == 1) {
				enemy.position.x = player.position.x + (player.direction * 40);
				enemy.setIdle();
			}
			enemy.startAttack(enemy.attackType);
		}
	}

	/**
	 * Below the base count an enemy spawns every call. Between base and cap one spawns each time
	 * cooldown passes the spawn interval. At or above the cap none spawn.
	 */
	private boolean updateSpawnTimer(float dt) {
		if (liveEnemies >= Tuning.getBaseCount()) {
			if (liveEnemies >= Tuning.getCapCount()) {
				return false;
			}
			cooldown += dt;
			// The test is strictly greater, and cooldown grows only between the base and cap
			// counts; every spawn clears it.
			if (!(cooldown > Tuning.getSpawnInterval())) {
				return false;
			}
		}
		cooldown = 0f;
		spawnEnemy(true);
		return true;
	}

	private boolean isOutOfBounds(Turret projectile) {
		return (projectile.direction == -1 && projectile.position.x < -200f) || (projectile.direction == 1 && projectile.position.x > 920f);
	}

	/**
	 * Only living enemies ahead of the player within reach[weapon] count. The listener hears at
	 * most one onSuccess or onFail per call. Returns false when no enemy was in reach, so update
	 * reports onNoTarget.
	 */
	private boolean tryAutoAttack() {
		boolean handled = false;
		// with more than one shot every enemy in reach is hit, otherwise only the closest
		boolean direct = GameState.hitCounts[weapon] > 1;
		int closest = 0;
		float bestDist = 720f;
		int i = 0;
		while (i < enemies.length) {
			Soldier enemy = enemies[i];
			if (enemy.isAlive() && player.isAheadOf(enemy)) {
				float dist = distanceBetween(player, enemy);
				if (dist <= reach[weapon]) {
					if (direct) {
						if (enemy.takeHit(weapon, GameState.damages[weapon], player.direction, GameState.knockbacks[weapon])) {
							player.hitFlags[GameState.meleeIndex(weapon)] = true;
							recordKill(enemy, weapon);
							if (!handled) {
								listener.onSuccess();
								handled = true;
							}
						} else if (!handled) {
							listener.onFail();
							handled = true;
						}
						handled = true;
					} else if (dist < bestDist) {
						closest = i;
						bestDist = dist;
					}
				}
			}
			i++;
		}
		if (!direct && bestDist < 720f) {
			Soldier enemy = enemies[closest];
			if (enemy.takeHit(weapon, GameState.damages[weapon], player.direction, GameState.knockbacks[weapon])) {
				player.hitFlags[GameState.meleeIndex(weapon)] = true;
				recordKill(enemy, weapon);
				listener.onSuccess();
				return true;
			}
			listener.onFail();
			return true;
		}
		return handled;
	}

	/**
	 * Idle soldiers have state 4. Returns null when all 100 are busy, and spawnEnemy uses the
	 * result directly, so live enemies must stay below the pool size.
	 */
	private Soldier findIdleEnemy() {
		Soldier enemy = null;
		for (Soldier soldier : enemies) {
			if (soldier.state == 4) {
				enemy = soldier;
				break;
			}
		}
		return enemy;
	}

	/**
	 * Idle projectiles have state 2. Returns null when all 200 are in flight, and update uses the
	 * result directly.
	 */
	private Turret findIdleProjectile() {
		Turret projectile = null;
		for (Turret turret : projectiles) {
			if (turret.state == 2) {
				projectile = turret;
				break;
			}
		}
		return projectile;
	}

	/**
	 * The starting weapon is the one in slot 2; Tuning.progress and GameState totals are not
	 * touched.
	 */
	public void reset() {
		player.spawn(360f, 208f);
		kills = 0;
		coinsEarned = 0;
		phase = 0;
		for (Soldier enemy : enemies) {
			enemy.vanish();
		}
		for (Turret turret : projectiles) {
			turret.setIdle();
		}
		int i = 0;
		while (i < 8) {
			killsByType[i] = 0;
			i++;
		}
		liveEnemies = 0;
		movingLeft = false;
		movingRight = false;
		wantsSpecial = false;
		slot = 0;
		cooldown = 0f;
		leftSpawned = false;
		rightSpawned = false;
		weapon = GameState.slotWeapons[2];
	}

	public void update(float dt) {
		// A 0.02 s cap keeps one slow frame from moving units further; a 0.05 s frame advances
		// only 0.02 s.
		if (dt > 0.02f) {
			dt = 0.02f;
		}
		updateSpawnTimer(dt);
		// Left wins when both flags are set; with neither, a walking player stops.
		if (movingLeft) {
			move(-1);
		} else if (movingRight) {
			move(1);
		} else {
			stopMoving();
		}
		player.update(dt);
		// While weapon 4 is held and wantsSpecial is set, every update retries the weapon of the
		// last slot given to trySwitchWeapon. The charge is spent only when startAttack accepts.
		if (wantsSpecial && weapon == 4 && player.isAlive()) {
			int newWeapon = GameState.slotWeapons[slot];
			int itemIdx = GameState.slotItems[slot];
			if (UnitRules.hasStock(itemIdx) && player.startAttack(newWeapon)) {
				GameState.useCharge(UnitRules.units[itemIdx].group);
				weapon = newWeapon;
			}
		}
		float clamp;
		switch (player.state) {
		case 1:
			if (player.position.x < 20f || player.position.x > 700f) {
				if (player.position.x < 20f) {
					clamp = 20f;
				} else {
					clamp = 700f;
				}
				player.position.x = clamp;
			}
			break;
		case 2:
			// Moving attackPhase from 1 to 2 makes each swing resolve once, however long the
			// attack state lasts.
			if (player.attackPhase == 1) {
				player.attackPhase = 2;
				if (GameState.isMeleeType(weapon)) {
					if (!tryAutoAttack()) {
						listener.onNoTarget(weapon);
					}
				} else {
					int i = 0;
					while (i < GameState.hitCounts[weapon]) {
						Turret projectile = findIdleProjectile();
						int offset = GameState.shotOffsets[weapon];
						int step = GameState.shotSpacings[weapon];
						// Shot i is placed offset+step*i along the player's facing; with offset
						// 30, step 20, facing -1 and x 360, the shots go to 330 and 310. Each is
						// tested at once, so targets at close range are struck on placement.
						projectile.place(player.position.x + ((offset + (step * i)) * player.direction), player.position.y, player.direction, weapon);
						projectileHit(projectile);
						i++;
					}
					listener.onFire(weapon);
				}
			}
			break;
		case 3:
			if (player.stateTime > 1f) {
				phase = 1;
			}
			break;
		case 4:
			// Player state 4 ends the update here, so enemies and projectiles stop advancing.
			return;
		default:
			break;
		}
		// Every pooled soldier is updated, idle ones included. Enemy swings resolve once through
		// the same attackPhase step as the player's.
		for (Soldier enemy : enemies) {
			enemy.update(dt);
			if (enemy.state == 2 && enemy.attackPhase == 1) {
				enemy.attackPhase = 2;
				if (!tryAttack(enemy)) {
					listener.onNoTarget(enemy.attackType);
				}
			}
			if (enemy.isAlive() && player.isAlive()) {
				checkContact(enemy);
			}
		}
		for (Turret turret : projectiles) {
			turret.update(dt);
			// Only projectiles in state 0 are tested; one that hits nothing and has passed -200 or
			// 920 in its direction returns to the idle pool.
			if (turret.state == 0 && !projectileHit(turret) && isOutOfBounds(turret)) {
				turret.setIdle();
			}
		}
	}

	public void move(int direction) {
		// A new walk starts from state 0 or when reversing during a walk; otherwise a living
		// player only turns.
		if (player.state == 0 || (player.state == 1 && player.direction != direction)) {
			player.setDirection(direction);
			player.startWalk();
		} else if (player.isAlive()) {
			player.setDirection(direction);
		}
	}

	public boolean trySpecial() {
		// Because of the && order, a charge is spent only for a living player with stock of unit
		// 8.
		if (player.isAlive() && UnitRules.hasStock(8) && GameState.useCharge(5)) {
			listener.onSpecial();
			return true;
		}
		return false;
	}

	public boolean trySwitchWeapon(int slot) {
		if (player.isAlive()) {
			int newWeapon = GameState.slotWeapons[slot];
			int itemIdx = GameState.slotItems[slot];
			// slot is stored even when the switch fails, so the retry in update uses it. Melee
			// weapons cost nothing; other weapons need stock and spend a charge only after
			// startAttack accepts.
			this.slot = slot;
			if (GameState.isMeleeType(newWeapon)) {
				if (player.startAttack(newWeapon)) {
					weapon = newWeapon;
					return true;
				}
			} else if (UnitRules.hasStock(itemIdx) && player.startAttack(newWeapon)) {
				GameState.useCharge(UnitRules.units[itemIdx].group);
				weapon = newWeapon;
				return true;
			}
		}
		return false;
	}

	public void stopMoving() {
		if (player.state == 1) {
			player.setIdle();
		}
	}
}
