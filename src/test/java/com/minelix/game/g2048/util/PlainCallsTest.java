/*
 * Runs plain utility calls with no Android runtime: AES text encryption, the board-to-string
 * format and tinted batch drawing. The batch test builds a Batch proxy that holds one colour and
 * records it at each draw call.
 */
package com.minelix.game.g2048.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;

import org.conscrypt.Conscrypt;
import org.junit.Test;

import java.lang.reflect.Proxy;
import java.security.Security;

public class PlainCallsTest {

    @Test
    public void aesRoundTripsAndAnswersErrorOnBadInput() {
        String secret = AESCrypt.encrypt("2048 最高分", "key");
        assertNotEquals("ERROR", secret);
        assertEquals("2048 最高分", AESCrypt.decrypt(secret, "key"));
        // Input that is not valid ciphertext decrypts to ERROR instead of raising an exception.
        assertEquals("ERROR", AESCrypt.decrypt("abc", "key"));
        // Hex uses two lowercase digits per byte: 10 gives 0a, and -1, read as unsigned 255, gives
        // ff.
        assertEquals("0aff", AESCrypt.bytesToHexString(new byte[]{10, -1}));
        assertArrayEquals(new byte[]{10, -1}, AESCrypt.hexToBytes("0aff"));

        // Under Android's provider, whose SHA1PRNG does not follow its seed, text that the JVM's
        // provider wrote still decrypts, and so does its own
        Security.insertProviderAt(Conscrypt.newProvider(), 1);
        try {
            assertEquals("2048 最高分", AESCrypt.decrypt("6f591d627d6403027096c6d64549bdb2", "key"));
            assertEquals("2048 最高分", AESCrypt.decrypt(AESCrypt.encrypt("2048 最高分", "key"), "key"));
        } finally {
            // Removed in finally so that later tests get the default providers back.
            Security.removeProvider("Conscrypt");
        }
    }

    @Test
    public void scoreStringGoesBothWays() {
        int[][] board = {{2, 0}, {4, 8}};
        // Each value is followed by a comma and each row by a semicolon; loading that string gives
        // back the same grid.
        assertEquals("2,0,;4,8,;", ScoreUtil.toScoreStr(board));
        assertArrayEquals(board, ScoreUtil.loadStrScore("2,0,;4,8,;"));
    }

    @Test
    public void drawTintsThenRestoresTheBatchColour() {
        Color batchColor = new Color(Color.WHITE);
        Color[] drawnWith = new Color[1];
        // getColor hands back the live batchColor that setColor overwrites, so a draw that kept
        // only that reference as the old colour would see it turn red and fail the last check.
        Batch batch = (Batch) Proxy.newProxyInstance(Batch.class.getClassLoader(), new Class<?>[]{Batch.class}, (proxy, method, args) -> {
            if (method.getName().equals("getColor")) {
                return batchColor;
            } else if (method.getName().equals("setColor")) {
                batchColor.set((Color) args[0]);
            } else if (method.getName().equals("draw")) {
                drawnWith[0] = new Color(batchColor);
            }
            return null;
        });

        // The colour must be red at draw time and the batch colour must be white again afterwards.
        BatchUtil.draw(batch, Color.RED, null, new Rectangle(0, 0, 4, 4));

        assertEquals(Color.RED, drawnWith[0]);
        assertEquals(Color.WHITE, batchColor);
    }
}
