package com.eldedor.qileji.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * Image captcha. createBitmap() makes a new random four-character code and draws it, tilted and
 * crossed by noise lines, on a light background; getCode() returns the text of the code drawn
 * last. Letters keep their case here; LoginActivity lowercases both sides before comparing.
 * Characters that are easy to mistake for each other (0/O, 1/I/l) are left out.
 */
public class Code {

    private static final char[] CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
    private static final int CODE_LENGTH = 4;
    private static final int LINE_NUMBER = 4;

    private static Code instance;

    private final Random random = new Random();
    private String code = "";

    private Code() {
    }

    public static Code getInstance() {
        if (instance == null) {
            instance = new Code();
        }
        return instance;
    }

    public Bitmap createBitmap() {
        float density = Resources.getSystem().getDisplayMetrics().density;
        int width = (int) (100 * density);
        int height = (int) (40 * density);
        code = createCode();

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.parseColor("#F0F0F0"));

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(26 * density);
        paint.setFakeBoldText(true);
        float step = width / (float) (CODE_LENGTH + 1);
        for (int i = 0; i < code.length(); i++) {
            paint.setColor(randomColor());
            paint.setTextSkewX(random.nextBoolean() ? 0.3f : -0.3f);
            float x = step * i + step / 2 + random.nextInt((int) (step / 3) + 1);
            float y = height * 0.7f + random.nextInt((int) (height * 0.15f) + 1);
            canvas.drawText(String.valueOf(code.charAt(i)), x, y, paint);
        }

        paint.setStrokeWidth(1.5f * density);
        for (int i = 0; i < LINE_NUMBER; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(random.nextInt(width), random.nextInt(height),
                    random.nextInt(width), random.nextInt(height), paint);
        }
        return bitmap;
    }

    /**
     * Text of the last code drawn by createBitmap(), "" before the first one.
     */
    public String getCode() {
        return code;
    }

    private String createCode() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            builder.append(CHARS[random.nextInt(CHARS.length)]);
        }
        return builder.toString();
    }

    /**
     * A dark colour, so every character stays readable on the light background.
     */
    private int randomColor() {
        return Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150));
    }
}
