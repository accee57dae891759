/*
 * Holds the fixed settings for one entry type, set by a switch on the type given to the
 * constructor. Types 0 to 8 form category 0; among them only 0 to 4 and 8 have a cost and are
 * unlocked by default, and only 0 to 4 allow more than one. Types 9 to 15 form category 1, where
 * 11 to 15 are locked with a count of zero. Types 16 to 23 form category 2: free, single entries
 * whose reward rises. A type outside 0 to 23 matches no case and keeps Java defaults: zero
 * numbers, null rewards and false flags.
 */
package bloody.stickman.god.warrior;

public class StageData {
   /**
    * 0 for types 0 to 8, 1 for 9 to 15, 2 for 16 to 23.
    */
   int category;
   /**
    * Nonzero only for types 0 to 4 (20, 160, 60, 600, 800) and type 8 (30).
    */
   int cost;
   /**
    * One value for most types; type 9 has five ascending values and type 10 three, each starting
    * at 0.
    */
   int[] rewards;
   /**
    * Equals the type for 0 to 4, is 5 for type 8, and 0 for every other type, so many types share
    * group 0.
    */
   int group;
   /**
    * True only for types 11 to 15.
    */
   boolean locked;
   /**
    * 20 to 200 for types 0 to 4, 0 for the locked types 11 to 15, and 1 for the rest.
    */
   int maxCount;
   /**
    * Numbers the types within a category; type 8 reuses subType 0 next to type 0, and types 11 to
    * 15 all use 0 like type 9.
    */
   int subType;
   /**
    * True only for types 0 to 4 and 8.
    */
   boolean unlockedByDefault;
   int type;

   public StageData(int type) {
      this.type = type;
      switch (type) {
         case 0:
            category = 0;
            subType = 0;
            group = 0;
            rewards = new int[]{0};
            cost = 20;
            unlockedByDefault = true;
            maxCount = 20;
            locked = false;
            break;
         case 1:
            category = 0;
            subType = 1;
            group = 1;
            rewards = new int[]{0};
            cost = 160;
            unlockedByDefault = true;
            maxCount = 40;
            locked = false;
            break;
         // Types 2 to 4 pair a cost with one reward: 60 for 500, 600 for 2000 and 800 for 5000,
         // while types 0 and 1 give 0.
         case 2:
            category = 0;
            subType = 2;
            group = 2;
            rewards = new int[]{500};
            cost = 60;
            unlockedByDefault = true;
            maxCount = 20;
            locked = false;
            break;
         case 3:
            category = 0;
            subType = 3;
            group = 3;
            rewards = new int[]{2000};
            cost = 600;
            unlockedByDefault = true;
            maxCount = 50;
            locked = false;
            break;
         case 4:
            category = 0;
            subType = 4;
            group = 4;
            rewards = new int[]{5000};
            cost = 800;
            unlockedByDefault = true;
            maxCount = 200;
            locked = false;
            break;
         // Types 5 to 7 cost nothing, are not unlocked by default and allow one; their rewards 0,
         // 500 and 2000 equal those of types 0, 2 and 3.
         case 5:
            category = 0;
            subType = 5;
            group = 0;
            rewards = new int[]{0};
            cost = 0;
            unlockedByDefault = false;
            maxCount = 1;
            locked = false;
            break;
         case 6:
            category = 0;
            subType = 6;
            group = 0;
            rewards = new int[]{500};
            cost = 0;
            unlockedByDefault = false;
            maxCount = 1;
            locked = false;
            break;
         case 7:
            category = 0;
            subType = 7;
            group = 0;
            rewards = new int[]{2000};
            cost = 0;
            unlockedByDefault = false;
            maxCount = 1;
            locked = false;
            break;
         // Type 8 shares subType 0 with type 0 but has its own group 5 and allows one at cost 30.
         case 8:
            category = 0;
            subType = 0;
            group = 5;
            rewards = new int[]{0};
            cost = 30;
            unlockedByDefault = true;
            maxCount = 1;
            locked = false;
            break;
         // Type 9 rewards run 0, 100, 500, 1000, 2000, five values where most types have one.
         case 9:
            category = 1;
            subType = 0;
            group = 0;
            rewards = new int[]{0, 100, 500, 1000, 2000};
            cost = 0;
            unlockedByDefault = false;
            maxCount = 1;
            locked = false;
            break;
         // Type 10 has three reward values, 0, 1000 and 2000, and subType 1.
         case 10:
            category = 1;
            subType = 1;
            group = 0;
            rewards = new int[]{0, 1000, 2000};
            cost = 0;
            unlockedByDefault = false;
            maxCount = 1;
            locked = false;
            break;
         // Types 11 to 15 are identical: locked, count zero, a single zero reward.
         case 11:
            category = 1;
            subType = 0;
            group = 0;
            rewards = new int[]{0};
            cost = 0;
            unlockedByDefault = false;
            maxCount = 0;
            locked = true;
            break;
         case 12:
            category = 1;
            subType = 0;
            group = 0;
            rewards = new int[]{0};
            cost = 0;
            unlockedByDefault = false;
            maxCount = 0;
            locked = true;
            break;
         case 13:
            category = 1;
            subType = 0;
            group = 0;
            rewards = new int[]{0};
            cost = 0;
            unlockedByDefault = false;
            maxCount = 0;
            locked = true;
            break;
         case 14:
            category = 1;
            subType = 0;
            group = 0;
            rewards = new int[]{0};
            cost = 0;
            unlockedByDefault = false;
            maxCount = 0;
            locked = true;
            break;
         case 15:
            category = 1;
            subType = 0;
            group = 0;
            rewards = new int[]{0};
            cost = 0;
            unlockedByDefault = false;
            maxCount = 0;
            locked = true;
            break;
         // Types 16 to 23 differ only in subType 0 to 7 and reward: 0, then 200 three times, 500
         // twice and 1000 twice.
         case 16:
            category = 2;
            subType = 0;
            group = 0;
            rewards = new int[]{0};
            cost = 0;
            unlockedByDefault = false;
            maxCount = 1;
            locked = false;
            break;
         case 17:
            category = 2;
            subType = 1;
            group = 0;
            rewards = new int[]{200};
            cost = 0;
            unlockedByDefault = false;
            maxCount = 1;
            locked = false;
            break;
         case 18:
            category = 2;
            subType = 2;
            group = 0;
            rewards = new int[]{200};
            cost = 0;
            unlockedByDefault = false;
            maxCount = 1;
            locked = false;
            break;
         case 19:
            category = 2;
            subType = 3;
            group = 0;
            rewards = new int[]{200};
            cost = 0;
            unlockedByDefault = false;
            maxCount = 1;
            locked = false;
            break;
         case 20:
            category = 2;
            subType = 4;
            group = 0;
            rewards = new int[]{500};
            cost = 0;
            unlockedByDefault = false;
            maxCount = 1;
            locked = false;
            break;
         case 21:
            category = 2;
            subType = 5;
            group = 0;
            rewards = new int[]{500};
            cost = 0;
            unlockedByDefault = false;
            maxCount = 1;
            locked = false;
            break;
         case 22:
            category = 2;
            subType = 6;
            group = 0;
            rewards = new int[]{1000};
            cost = 0;
            unlockedByDefault = false;
            maxCount = 1;
            locked = false;
            break;
         case 23:
            category = 2;
            subType = 7;
            group = 0;
            rewards = new int[]{1000};
            cost = 0;
            unlockedByDefault = false;
            maxCount = 1;
            locked = false;
      }
   }
}
