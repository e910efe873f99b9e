/*
 * Sorts server data by score, highest first, because it compares the second item's score against
 * the first's.
 */
package com.aldanor.data;

import java.util.Comparator;

public class ScoreComparator implements Comparator<DataFromServer> {
    @Override
    public int compare(DataFromServer dataFromServer1, DataFromServer dataFromServer2) {
        Double score1 = dataFromServer1.getScore();
        Double score2 = dataFromServer2.getScore();
        return score2.compareTo(score1);
    }
}
