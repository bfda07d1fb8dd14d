/*
 * Turns a tile grid into text and back. Each row is its values followed by commas, and each row
 * ends with ";".
 */
package com.minelix.game.g2048.util;

public class ScoreUtil {
    public static String toScoreStr(int[][] value) {
        int row = value.length;
        // An empty outer array fails here, since row 0 is read.
        int col = value[0].length;
        StringBuilder sb = new StringBuilder();
        for (int x = 0; x < row; x++) {
            for (int y = 0; y < col; y++) {
                sb.append(value[x][y]).append(",");
            }
            //row end
            sb.append(";");
        }
        // For example, {{2,0},{4,8}} gives "2,0,;4,8,;".
        return sb.toString();
    }

    public static int[][] loadStrScore(String listScoreStr) {
        // split drops the trailing empty part, so "2,0,;4,8,;" gives two rows.
        String[] rows = listScoreStr.split(";");
        int row = rows.length;
        // The grid is assumed square: the row count also sets the width, so each row must have at
        // least that many values.
        int[][] valueLocal = new int[row][row];
        for (int x = 0; x < row; x++) {
            String[] cols = rows[x].split(",");
            for (int y = 0; y < row; y++) {
                valueLocal[x][y] = Integer.parseInt(cols[y]);
            }
        }
        return valueLocal;
    }
}
