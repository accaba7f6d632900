package com.pelvirio.flyconfigmenu.ui;

import com.zurrtum.create.catnip.theme.Color;

/**
 * Colours and label formatting shared by the config screens.
 */
public final class ConfigUi {
    public static final int TEXT = 0xFFDDDDDD;
    public static final int TEXT_ACCENT = 0xFFE4BB67;
    public static final int TEXT_DARKER = 0xFF888888;

    /** The title's gradient, blended letter by letter from A through B to C. */
    public static final Color TITLE_A = new Color(0xFFF9E0A0, true);
    public static final Color TITLE_B = new Color(0xFFE4BB67, true);
    public static final Color TITLE_C = new Color(0xFFB48448, true);

    private ConfigUi() {
    }

    /** The ARGB int that the draw calls take. */
    public static int rgb(Color color) {
        return color.getRGB();
    }

    /**
     * A config key or a lower-cased enum name as a label: "mainMenuConfigButtonRow" gives "Main Menu
     * Config Button Row" and "some_value" gives "Some Value".
     */
    public static String humanize(String key) {
        StringBuilder label = new StringBuilder();
        for (String word : key.replaceAll("([a-z0-9])([A-Z])", "$1 $2").split("[_\\s]+")) {
            if (word.isEmpty()) {
                continue;
            }
            if (!label.isEmpty()) {
                label.append(' ');
            }
            label.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return label.toString();
    }
}
