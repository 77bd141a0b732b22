/**
 * One player, shot or level entity; pos and speed are screen pixels times 16.
 */
class Entity {
    int kind;
    int[] pos = new int[2];
    int[] speed = new int[2];
    int energy;
    int shotDelay;
    int action;
    boolean active;

    public void setAction(int action) {
        this.action = action;
    }
}
