/*
 * Estimates the brightness of an NV21 camera frame by converting every pixel to RGB with integer
 * fixed-point arithmetic and averaging the red channel. calculateBrightness divides the total from
 * sumLuminance by the pixel count, giving 0 to 255. The byte array must hold the full Y plane of
 * width times height bytes followed by the interleaved chroma rows.
 */
package app.ui.reminder;

import android.util.Log;

public class YuvBrightness {
    
    /**
     * Average red-channel value of an NV21 frame
     */
    public static int calculateBrightness(byte[] data, int width, int height) {
        Log.i("preview_size", "width: " + width + "   height: " + height);
        if(data == null) return 0;
        
        // Width and height must be positive; integer division truncates, so an average of 127.9
        // returns 127.
        return sumLuminance(data, width, height) / (width * height);
    }
    
    /**
     * Converts an NV21 frame to RGB and sums the red channel of all pixels
     */
    public static int sumLuminance(byte[] bytes, int width, int height) {
        if(bytes == null) return 0;
        
        int frameSize = width * height;
        int sum = 0;
        int yIndex = 0;
        
        for(int row = 0; row < height; row++) {
            // Interleaved V/U plane follows the Y plane, one row per two pixel rows
            int uvIndex = frameSize + (row >> 1) * width;
            int u = 0;
            int v = 0;
            
            for (int col = 0; col < width; col++) {
                int y = (bytes[yIndex] & 255) - 16;
                if (y < 0) {
                    y = 0;
                }
                
                // Each chroma pair covers two columns, so it is read on even columns only, V
                // before U as NV21 stores them.
                if ((col & 1) == 0) {
                    v = (bytes[uvIndex++] & 255) - 128;
                    u = (bytes[uvIndex++] & 255) - 128;
                }
                
                int scaledY = y * 1192;
                int r = (v * 1634) + scaledY;
                int g = (scaledY - (v * 833)) - (u * 400);
                int b = scaledY + (u * 2066);
                // Every channel is clamped to 0..262143, an 18-bit range, so shifting out 10 bits
                // below leaves an 8-bit value.
                if (r < 0) {
                    r = 0;
                }
                
                if (r > 262143) {
                    r = 262143;
                }
                
                if (g < 0) {
                    g = 0;
                }
                
                if (g > 262143) {
                    g = 262143;
                }
                
                if (b < 0) {
                    b = 0;
                }
                
                if (b > 262143) {
                    b = 262143;
                }
                
                // Packs the pixel as ARGB and extracts the red byte, which equals r >> 10 masked
                // to 8 bits; a clamped r of 262143 adds 255. The int sum holds at most 255 per
                // pixel, so it stays in range below about 8.4 million pixels.
                sum += ((b >> 10 & 255) | (r << 6 & 0xff0000) | 0xff000000
                        | (g >> 2 & 0xff00)) >> 16 & 255;
                yIndex++;
            }
        }
        return sum;
    }
    
}
