/*
 * Static difficulty tables and stage targets: setDifficulty chooses the row (0-3) that the getters
 * and pickWeightedIndex read, and setStageLimit seeds the controller's kill count and progress,
 * which getProgressBucket maps to 0-19.
 */
package bloody.stickman.god.warrior;

public class Tuning{
	static int difficulty;
	static int lastDifficulty;
	static int savedDifficulty;
	static int progress;
	
	public static final int[] multipliers=new int[]{1,2,3,5};
	public static final int[] baseCounts=new int[]{6,8,10,12};
	public static final int[] capCounts=new int[]{10,14,18,22};
	public static final float[] spawnIntervals=new float[]{1.0f,1.0f,1.0f,1.0f};
	
	static final int[][] thresholds=new int[][]{{0,100,300,600}, {0,100,300,600}, {0,100,300,600}, {0,100,300,600}};
	static final int[][] weights=new int[][]{{90,10,0}, {10,90,0}, {40,40,20}, {15,15,70}};
	
	public static int pickWeightedIndex(){
			// Each weights row sums to 100, so the roll always lands in a bucket; e.g. difficulty
			// 2, roll 55: 55>=40 leaves 15, and 15<40 gives 1.
			int roll=GameState.random.nextInt(100);
			for(int i=0;i<3;i++){
					if(roll<weights[difficulty][i])return i;
					roll-=weights[difficulty][i];
				} 
			return 0;
		}
	
	public static void setDifficulty(int level){
			difficulty=level;
			lastDifficulty=difficulty;
			savedDifficulty=difficulty;
		}
	
	/**
	 * Here the rows of thresholds are indexed by unitType, not by difficulty.
	 */
	public static boolean reachedThreshold(int unitType,int level){
			return GameState.bestScores[unitType]>=thresholds[unitType][level];
		} 
	
	public static int getProgressBucket(){
	// E.g. progress 300 gives 15; 600 would give 30, capped to 19.
	int bucket=progress/20;
	return bucket<19?bucket:19;
		}
	
	public static void setStageLimit(int stageIndex){
	GameState.controller.kills=thresholds[difficulty][stageIndex];
	progress=GameState.controller.kills;
		}
	
	/**
	 * Live enemies below this count spawn at once, e.g. 6 at difficulty 0.
	 */
	public static int getBaseCount(){
	return baseCounts[difficulty];
		}
	
	public static int getCapCount(){
	return capCounts[difficulty];
		}
	
	public static float getSpawnInterval(){
	return spawnIntervals[difficulty];
		}
	
	public static int getMultiplier(){
	return multipliers[difficulty];
		}
	
	}
