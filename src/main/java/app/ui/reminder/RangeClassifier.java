/*
 * Sorts a score into below, within or above a band whose limits depend on a dimension from 1 to 4.
 * Also gives each band's upper limit.
 */
package app.ui.reminder;

public class RangeClassifier {
    // 1 = below range, 2 = within range, 3 = above range, 0 = unknown dimension
    public static int classify(int score, int dimension) {
        switch (dimension) {
            case 1:
                // Dimension 1: 30 gives 1, 80 gives 2, and 10 or 110 gives 3. Any score of 20 or
                // less counts as above, while dimensions 2 to 4 send zero and below to 3.
                return score > 20 && score < 60 ? 1 : (score < 60 || score > 100) ? 3 : 2;
            case 2:
                return (score <= 0 || score >= 45) ? (score < 45 || score > 90) ? 3 : 2 : 1;
            case 3:
                return (score <= 0 || score >= 60) ? (score < 60 || score > 120) ? 3 : 2 : 1;
            case 4:
                return (score <= 0 || score >= 90) ? (score < 90 || score > 160) ? 3 : 2 : 1;
            default:
                return 0;
        }
    }

    /**
     * Returns the top of each dimension's within-range band in classify; any other dimension gives
     * 0.
     */
    public static int scoreCeiling(int dimension) {
        if (dimension == 1) return 100;
        else if (dimension == 2) return 90;
        else if (dimension == 3) return 120;
        else if (dimension == 4) return 160;
        return 0;
    }

}
