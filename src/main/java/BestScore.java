/**
 * The best score and the name kept with it.
 */
class BestScore {
    int best;
    String name = "---";

    /**
     * Takes a score above the best as the new best and says so.
     */
    public boolean record(int score) {
        if (score > best) {
            best = score;
            return true;
        }
        return false;
    }
}
