// Stand-in of the game client for this mod's build and runs: a (mutable) chat component: literal or translated text, a style, appended siblings.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;
import net.minecraft.ChatFormatting;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.util.FormattedCharSequence;

public class Component {
    private final String text;
    private final Object[] args;
    private Style style = Style.EMPTY;
    private final List<Component> siblings = new ArrayList<>();

    private Component(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public static Component literal(String text) { return new Component(text, null); }
    public static Component translatable(String key, Object... args) { return new Component(key, args); }
    public static Component empty() { return literal(""); }

    public Component withStyle(ChatFormatting... formats) {
        for (ChatFormatting f : formats) style = style.applyFormat(f);
        return this;
    }

    public Component withStyle(UnaryOperator<Style> op) {
        style = op.apply(style);
        return this;
    }

    public Component append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public String getString() {
        StringBuilder sb = new StringBuilder();
        if (args == null) {
            sb.append(text);
        } else {
            Object[] shown = new Object[args.length];
            // Component arguments are flattened to plain strings here, so their own styles are
            // lost, and String.format fills them in; the game substitutes only %s and %n$s itself
            // and rejects other codes such as %d.
            for (int i = 0; i < args.length; i++) shown[i] = args[i] instanceof Component c ? c.getString() : args[i];
            sb.append(I18n.get(text, shown));
        }
        siblings.forEach(s -> sb.append(s.getString()));
        return sb.toString();
    }

    /** One line in one colour: this style's, or else, when its own text is empty, the first coloured sibling's. */
    public FormattedCharSequence getVisualOrderText() {
        Integer color = style.color();
        if (color == null && args == null && text.isEmpty()) {
            for (Component s : siblings) if ((color = s.getVisualOrderText().color()) != null) break;
        }
        return new FormattedCharSequence(getString(), color);
    }

    @Override
    public String toString() { return getString(); }
}
