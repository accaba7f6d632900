/*
 * Builds the scrollable editor list for whichever group the screen has open, with one row per
 * child node that passes the text filter. fill() reads the group and base path from the screen,
 * puts sub-groups ahead of values, and picks a row class for each leaf by its kind. Staged values
 * live in the screen: value rows read them by path through value(), write through setValue(), and
 * then push the result into their own widgets through onValueChange(). tickRows() drives the
 * per-row animations, and refreshValues() re-syncs every row after values change from outside.
 * Rows place their widgets while rendering, so widget positions are only meaningful after a frame
 * has been drawn.
 */
package com.pelvirio.flyconfigmenu.ui;

import com.pelvirio.flyconfigmenu.config.ConfigComment;
import com.pelvirio.flyconfigmenu.config.ConfigNode;
import com.pelvirio.flyconfigmenu.config.GroupNode;
import com.pelvirio.flyconfigmenu.config.LeafNode;
import com.pelvirio.flyconfigmenu.config.ValueCodec;
import com.pelvirio.flyconfigmenu.ui.cog.CogShadow;
import com.zurrtum.create.catnip.animation.LerpedFloat;
import com.zurrtum.create.catnip.theme.Color;
import com.zurrtum.create.client.catnip.gui.TickableGuiEventListener;
import com.zurrtum.create.client.catnip.gui.UIRenderHelper;
import com.zurrtum.create.client.catnip.gui.element.BoxElement;
import com.zurrtum.create.client.catnip.gui.widget.AbstractSimiWidget;
import com.zurrtum.create.client.catnip.lang.FontHelper;
import com.zurrtum.create.client.foundation.gui.AllIcons;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.Component;

/**
 * The list of rows for the editor's current group: one {@link Row}
 * subclass per value kind, plus {@link NestedRow} entries for sub-groups.
 * As a {@link ContainerObjectSelectionList}, the base class provides
 * scrolling and click dispatch; embedded widgets handle their own clicks.
 */
public final class EntryList extends ContainerObjectSelectionList<EntryList.Row> {

    /** Width of the label column, as a fraction of the row width. */
    private static final float LABEL_WIDTH_MULT = .4f;

    /** Width of the reset button column flush against the right edge. */
    private static final int RESET_WIDTH = 28;

    /**
     * Owner of the current group, the current path, the staged values and the mutability flag;
     * rows reach it through list.screen.
     */
    private final EditorScreen screen;
    /**
     * Matched with contains() against lowercased node names, so an empty string accepts every
     * node; it must be non-null, because accepts() calls isEmpty() and updateFilter() calls
     * equals() on it.
     */
    private String filter;

    public EntryList(EditorScreen screen, int width, int height, int top, int elementHeight,
                     String filter) {
        super(Minecraft.getInstance(), width, height, top, elementHeight);
        this.screen = screen;
        this.filter = filter;
        // Populating here means the list is complete as soon as it is constructed, without a
        // separate call.
        fill();
    }

    /** Re-filter for the list's current group. */
    public void updateFilter(String filter) {
        // Rebuilding replaces every row object, which drops text-field contents, cursors and
        // animation state, so an unchanged filter skips it.
        if (!this.filter.equals(filter)) {
            this.filter = filter;
            fill();
        }
    }

    private void fill() {
        // Cleared first so that repeated fills replace the rows instead of appending duplicates.
        clearEntries();
        GroupNode group = screen.currentGroup();
        String path = screen.currentPath();
        // The children are copied so the sort never touches the group's own list; sorting on
        // "instanceof LeafNode" puts groups first because false orders before true, e.g. group
        // "zoom", leaf "Beta", leaf "alpha" becomes zoom, alpha, Beta.
        List<ConfigNode> ordered = new ArrayList<>(group.children());
        // Groups first, then values, each alphabetical by humanized name.
        ordered.sort(Comparator.<ConfigNode, Boolean>comparing(n -> n instanceof LeafNode)
                .thenComparing(n -> ConfigUi.humanize(n.name()), String.CASE_INSENSITIVE_ORDER));
        for (ConfigNode node : ordered) {
            // Filtered nodes still take part in the sort; they are only skipped when rows are
            // created.
            if (!accepts(node)) continue;
            if (node instanceof GroupNode sub) {
                addEntry(new NestedRow(this, sub));
            } else if (node instanceof LeafNode leaf) {
                // The row path is the screen's current path plus "/" and the leaf's raw name; the
                // same string keys value(), stage() and isDirty().
                addEntry(createValueRow(path + "/" + leaf.name(), leaf));
            }
        }
    }

    /** A node passes the filter itself, or a descendant does for folders. */
    private boolean accepts(ConfigNode node) {
        // The empty filter short-circuits, so no subtree is walked.
        if (filter.isEmpty()) return true;
        // Groups match on their raw lowercased name only, or when any descendant matches through
        // this same recursion, which keeps a folder visible when a leaf deep inside it matches.
        if (node instanceof GroupNode group) {
            return group.name().toLowerCase(Locale.ROOT).contains(filter)
                    || group.children().stream().anyMatch(this::accepts);
        }
        // Leaves match on the raw name, on the humanized name, or on the comment's own matches()
        // test, whichever succeeds first.
        return node.name().toLowerCase(Locale.ROOT).contains(filter)
                || ConfigUi.humanize(node.name()).toLowerCase(Locale.ROOT).contains(filter)
                || node.comment().matches(filter);
    }

    private ValueRow createValueRow(String path, LeafNode leaf) {
        // A switch expression over the enum must cover every constant; INT and FLOAT share
        // NumberRow, which branches on the kind itself.
        return switch (leaf.kind()) {
            case BOOLEAN -> new BooleanRow(this, path, leaf);
            case INT, FLOAT -> new NumberRow(this, path, leaf);
            case STRING -> new StringRow(this, path, leaf);
            case ENUM -> new EnumRow(this, path, leaf);
            case UNSUPPORTED -> new UnsupportedRow(this, path, leaf);
        };
    }

    /** Re-read every value row from the staged tree. */
    public void refreshValues() {
        for (Row row : children()) {
            // NestedRow inherits the empty refresh(), so only value rows re-read anything.
            row.refresh();
        }
    }

    /** Animation ticks for every row. */
    public void tickRows() {
        for (Row row : children()) {
            row.tick();
        }
    }

    @Override
    public void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // The base class draws the rows first, so the shadows below are painted over them.
        super.extractWidgetRenderState(graphics, mouseX, mouseY, partialTick);
        // A translucent black shade fading to transparent; the four calls below differ only in
        // angle and anchor: top and bottom are anchored at the horizontal centre with the width as
        // length, left and right at the vertical centre with the height, each 5 px deep.
        Color shade = new Color(0x60_00_00_00, true);
        // Scroll shadows on all four edges.
        UIRenderHelper.angledGradient(graphics, 90, getX() + width / 2, getY(), width, 5, shade, Color.TRANSPARENT_BLACK);
        UIRenderHelper.angledGradient(graphics, -90, getX() + width / 2, getBottom(), width, 5, shade, Color.TRANSPARENT_BLACK);
        UIRenderHelper.angledGradient(graphics, 0, getX(), getY() + height / 2, height, 5, shade, Color.TRANSPARENT_BLACK);
        UIRenderHelper.angledGradient(graphics, 180, getRight(), getY() + height / 2, height, 5, shade, Color.TRANSPARENT_BLACK);
    }

    @Override
    public int getRowWidth() {
        // Every row layout derives from this width; for a 300 px list, rows are 284 px wide and
        // labelWidth(284) is (int)(113.6) + 30 = 143.
        return width - 16;
    }

    /** Base row shared by folders and value rows. */
    public abstract static class Row extends ContainerObjectSelectionList.Entry<Row>
            implements TickableGuiEventListener {

        protected final EntryList list;
        /** The humanized label shown at the row's left edge. */
        protected final String label;
        /**
         * Built once in the constructor and never rebuilt, so later comment or value changes do
         * not reach it.
         */
        private final List<Component> tooltip;

        /**
         * Tooltip order is: the label in white, the wrapped comment lines, the subclass-supplied
         * extra lines, and finally the raw title in dark grey.
         */
        protected Row(EntryList list, String label, String title, ConfigComment comment,
                      List<Component> extra) {
            this.list = list;
            this.label = label;
            List<Component> lines = new ArrayList<>();
            lines.add(Component.literal(label).withStyle(ChatFormatting.WHITE));
            for (String line : comment.lines()) {
                // Each comment line can wrap into several components, so the resulting tooltip can
                // have more lines than the comment.
                lines.addAll(FontHelper.cutTextComponent(Component.literal(line),
                        FontHelper.Palette.ALL_GRAY));
            }
            lines.addAll(extra);
            lines.add(Component.literal(title).withStyle(ChatFormatting.DARK_GRAY));
            this.tooltip = Collections.unmodifiableList(lines);
        }

        /** Emit this row's widgets for both event dispatch and rendering. */
        protected abstract void collectChildren(Consumer<GuiEventListener> output);

        /** Per-tick animation hook; nothing by default. */
        public void tick() {}

        /** Re-read this row's value from the staged tree (after an outside change). */
        public void refresh() {}

        @Override
        public void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hover, float partialTick) {
            // Two dark streaks, one starting left of the row and one mirrored from far right; the
            // row width sets both lengths, e.g. 284 / 8 * 7 = 245 with integer division.
            Color gradient = new Color(0xDD_00_00_00, true);

            // Background streaks behind the row.
            UIRenderHelper.streak(graphics, 0, getX() - 10, getY() + getHeight() / 2, getHeight() - 6,
                    getWidth() / 8 * 7, gradient);
            // For a 284 px row the mirrored streak is anchored at getX() + (int)(383.4) + 10 =
            // getX() + 393.
            UIRenderHelper.streak(graphics, 180, getX() + (int) (getWidth() * 1.35f) + 10, getY() + getHeight() / 2,
                    getHeight() - 6, getWidth() / 8 * 7, gradient);

            Font font = Minecraft.getInstance().font;
            String shown = label;
            // With a 143 px label column the label may be 133 px wide; a longer label is cut to
            // 128 px and "..." is appended in the remaining room.
            int maxWidth = labelWidth(getWidth()) - 10;
            if (font.width(shown) > maxWidth) {
                shown = font.plainSubstrByWidth(shown, maxWidth - 5) + "...";
            }
            // The label sits labelYOffset() above the row centre, which is 4 px, or 10 px on value
            // rows that show a unit.
            graphics.text(font, shown, getX() + 10, getY() + getHeight() / 2 - labelYOffset(),
                    ConfigUi.TEXT_ACCENT, false);

            // The tooltip opens only over the label column and at least 5 px inside the top and
            // bottom edges; the comparisons are strict, so the boundary pixels do not count.
            if (mouseX > getX() && mouseX < getX() + labelWidth(getWidth()) && mouseY > getY() + 5 && mouseY < getY() + getHeight() - 5) {
                graphics.setComponentTooltipForNextFrame(font, tooltip, mouseX, mouseY);
            }
        }

        @Override
        public final List<? extends GuiEventListener> children() {
            // Rebuilt on every call from collectChildren(), so subclasses declare their widgets
            // once and event dispatch and narration always see the same set.
            List<GuiEventListener> children = new ArrayList<>();
            collectChildren(children::add);
            return children;
        }

        @Override
        public final List<? extends NarratableEntry> narratables() {
            List<NarratableEntry> narratables = new ArrayList<>();
            collectChildren(child -> {
                // Children that are not NarratableEntry instances are left out of narration but
                // still receive events.
                if (child instanceof NarratableEntry narratable) {
                    narratables.add(narratable);
                }
            });
            return narratables;
        }

        /** Vertical offset of the label above the row's center. */
        protected int labelYOffset() {
            return 4;
        }

        /** Whether the span lies fully inside the list's vertical bounds. */
        protected final boolean inView(int y, int height) {
            // The whole span must fit, so a widget partly scrolled past an edge is hidden; e.g.
            // with the list top at 32, a widget at y 30 with height 16 fails the test.
            return y >= list.getY() && y + height <= list.getBottom();
        }

        /** Render a child only while it is vertically inside the list's
         * bounds. */
        protected final void drawIfInView(AbstractWidget widget, GuiGraphicsExtractor graphics,
                                          int mouseX, int mouseY, float partialTick) {
            // Hidden widgets are only skipped while drawing; they remain in children() and keep
            // receiving events.
            if (inView(widget.getY(), widget.getHeight())) {
                widget.extractRenderState(graphics, mouseX, mouseY, partialTick);
            }
        }

        protected int labelWidth(int totalWidth) {
            // Example: a 284 px row gives (int)(113.6) + 30 = 143 px, so the label column grows by
            // 0.4 px per pixel of row width plus a fixed 30.
            return (int) (totalWidth * LABEL_WIDTH_MULT) + 30;
        }
    }

    // -- nested groups -----------------------------------------------------

    /** A sub-group: rich row with a right-side folder button that opens
     *  the group on the screen. */
    public static final class NestedRow extends Row {
        private final IconBox button;

        NestedRow(EntryList list, GroupNode group) {
            // Sub-groups pass no extra tooltip lines; the raw group name becomes the dark grey
            // title line.
            super(list, ConfigUi.humanize(group.name()), group.name(), group.comment(), List.of());
            this.button = new IconBox(0, 0, 35, 16, AllIcons.I_CONFIG_OPEN);
            // The callback captures the group, so opening always targets this row's group and does
            // not depend on the current path.
            this.button.withCallback(() -> list.screen.open(group));
        }

        @Override
        public void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hover, float partialTick) {
            super.extractContent(graphics, mouseX, mouseY, hover, partialTick);
            // The button sits 108 px in from the right edge, the same slot as the boolean toggle,
            // and its height follows the row height minus 20 px.
            button.setX(getX() + getWidth() - 80 - RESET_WIDTH);
            button.setY(getY() + 10);
            button.setHeight(getHeight() - 20);
            drawIfInView(button, graphics, mouseX, mouseY, partialTick);
        }

        @Override
        protected void collectChildren(Consumer<GuiEventListener> output) {
            output.accept(button);
        }

        /** Run the folder button's callback. */
        public void click() {
            // Invokes the callback directly with placeholder coordinates, so the group opens
            // without any mouse event or hit test.
            button.runCallback(0, 0);
        }
    }

    // -- leaf values -------------------------------------------------------

    /** Base for every leaf row: the comment tooltip, the animated
     *  changed-value indicator, and the reset button. */
    public static abstract class ValueRow extends Row {
        protected final LeafNode leaf;
        protected final String path;
        protected final IconBox resetButton;

        /**
         * Runs from 0, meaning clean, toward 1, meaning changed; it is advanced by tick() and
         * retargeted while rendering.
         */
        private final LerpedFloat differenceAnimation = LerpedFloat.linear().startWithValue(0);
        private final boolean requiresRestart;
        private final boolean requiresRelog;

        ValueRow(EntryList list, String path, LeafNode leaf) {
            super(list, ConfigUi.humanize(leaf.name()), leaf.name(), leaf.comment(),
                    extraTooltip(leaf));
            this.leaf = leaf;
            this.path = path;
            // A restart note is present whenever the comment's restart() value is non-null; its
            // text is chosen by appending that value to the translation key in extraTooltip().
            this.requiresRestart = leaf.comment().restart() != null;
            this.requiresRelog = leaf.comment().relog();

            // Shared by every value row; subclasses place their own widgets to the left of its 28
            // px column.
            this.resetButton = new IconBox(0, 0, 16, 16, AllIcons.I_CONFIG_RESET);
            // setValue() already runs onValueChange() with the default; refresh() then runs it
            // again with the value read back from the screen.
            this.resetButton.withCallback(() -> {
                setValue(leaf.defaultValue());
                refresh();
            });
            // Only the reset button is synced here; subclass widgets are synced by their own
            // constructors, because their fields are not assigned yet while this constructor runs.
            updateResetButton();
        }

        public LeafNode leaf() {
            return leaf;
        }

        // -- tooltip -------------------------------------------------------

        private static List<Component> extraTooltip(LeafNode leaf) {
            List<Component> extra = new ArrayList<>();
            // The default appears for every kind through String.valueOf; the range line appears
            // only for numeric kinds whose bounds pass hasUsefulBounds().
            extra.add(Component.translatable("gravis_flying_config_menu.default", String.valueOf(leaf.defaultValue())).withStyle(ChatFormatting.DARK_AQUA));
            if ((leaf.kind() == LeafNode.Kind.INT || leaf.kind() == LeafNode.Kind.FLOAT) && hasUsefulBounds(leaf)) {
                extra.add(Component.translatable("gravis_flying_config_menu.range", trim(leaf.min()), trim(leaf.max())).withStyle(ChatFormatting.DARK_AQUA));
            }
            ConfigComment comment = leaf.comment();
            if (comment.relog()) {
                extra.addAll(FontHelper.cutTextComponent(Component.translatable("gravis_flying_config_menu.relog"), FontHelper.Palette.GRAY_AND_GOLD));
            }
            if (comment.restart() != null) {
                // The relog notice uses a gold palette and the restart notice a red one, so the
                // two can appear together and still be told apart.
                extra.addAll(FontHelper.cutTextComponent(Component.translatable("gravis_flying_config_menu.restart." + comment.restart()), FontHelper.Palette.GRAY_AND_RED));
            }
            return extra;
        }

        /** Bounds worth showing: at least one of min/max is below 1e9 in
         *  magnitude. */
        static boolean hasUsefulBounds(LeafNode leaf) {
            // Example: bounds of -1e10 and 1e10 give false, so no range is shown; bounds of 0 and
            // 1e10 give true, and the range reads "0" to "1.00E+10".
            return Math.abs(leaf.min()) < 1e9 || Math.abs(leaf.max()) < 1e9;
        }

        static String trim(double value) {
            // Values of at least 1e9 in magnitude use two-decimal scientific notation with a root
            // locale, so the decimal separator is always a dot.
            if (Math.abs(value) >= 1e9) return String.format(Locale.ROOT, "%.2E", value);
            // Whole numbers lose their ".0" through the long cast, e.g. 5.0 becomes "5", while
            // 0.25 keeps Double.toString's "0.25".
            return value == Math.rint(value) ? Long.toString((long) value) : Double.toString(value);
        }

        // -- state helpers -------------------------------------------------

        /** Current staged value. */
        protected final Object value() {
            return list.screen.valueOf(path, leaf);
        }

        /** Stage a new value, then update visuals through
         *  {@link #onValueChange}. */
        protected final void setValue(Object value) {
            // Staging comes first so that onValueChange() overrides, and the reset button through
            // value(), already see the new value.
            list.screen.stage(path, leaf, value);
            onValueChange(value);
        }

        protected final boolean isMutable() {
            return list.screen.isMutable();
        }

        private boolean isCurrentDefault() {
            return leaf.defaultValue().equals(value());
        }

        private void updateResetButton() {
            // The reset button stays disabled on read-only screens and whenever the staged value
            // equals the default, because resetting would change nothing.
            resetButton.active = isMutable() && !isCurrentDefault();
            resetButton.animateGradientFromState();
        }

        /** Hook called whenever the staged value changes — the subclass
         *  place to refresh its widget's display. Subclasses must call
         *  super, which updates the reset button. */
        protected void onValueChange(Object newValue) {
            updateResetButton();
        }

        @Override
        protected int labelYOffset() {
            // A unit line is drawn 2 px below the row centre, so the label moves up from 4 to 10
            // px to leave room for it.
            return super.labelYOffset() + (leaf.comment().unit() == null ? 0 : 6);
        }

        @Override
        public void refresh() {
            onValueChange(value());
        }

        @Override
        public void tick() {
            differenceAnimation.tickChaser();
        }

        @Override
        protected void collectChildren(Consumer<GuiEventListener> output) {
            output.accept(resetButton);
        }

        @Override
        public void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hover, float partialTick) {
            boolean dirty = list.screen.isDirty(path);
            // The chase is restarted only when its target has to flip, so an unchanged dirty state
            // does not reset the animation every frame; it eases in at 0.5 and out at 0.6.
            if (dirty && differenceAnimation.getChaseTarget() != 1) {
                differenceAnimation.chase(1, 0.5, LerpedFloat.Chaser.EXP);
            } else if (!dirty && differenceAnimation.getChaseTarget() != 0) {
                differenceAnimation.chase(0, 0.6f, LerpedFloat.Chaser.EXP);
            }
            float difference = differenceAnimation.getValue(partialTick);
            // Below 0.1 nothing is drawn; the offset slides the markers in, e.g. difference 0.5
            // gives (int)(30 * 0.5) = 15 px, and difference 1 gives 0.
            if (difference > .1) {
                int offset = (int) (30 * (1 - difference));
                // A restart note takes precedence over a relog note, so only one coloured streak
                // is drawn, while the arrow appears for any changed value.
                if (requiresRestart) {
                    UIRenderHelper.streak(graphics, 180, getX() + getWidth() + 10 + offset, getY() + getHeight() / 2,
                            getHeight() - 6, 110, new Color(0x50_60_10_10, true));
                } else if (requiresRelog) {
                    UIRenderHelper.streak(graphics, 180, getX() + getWidth() + 10 + offset, getY() + getHeight() / 2,
                            getHeight() - 6, 110, new Color(0x40_EE_FB_17, true));
                }
                UIRenderHelper.breadcrumbArrow(graphics, getX() - 10 - offset, getY() + 6, -20, 24, -18,
                        new Color(0x70_FF_FF_FF, true), Color.TRANSPARENT_BLACK);
            }

            // The markers are drawn before the base row, so its background streaks and label are
            // painted on top of them.
            super.extractContent(graphics, mouseX, mouseY, hover, partialTick);

            // The unit is drawn below the label.
            String unit = leaf.comment().unit();
            if (unit != null) {
                Font font = Minecraft.getInstance().font;
                // The unit is right-aligned 5 px inside the label column, so it ends under the
                // label's right side whatever its length.
                graphics.text(font, unit,
                        getX() + labelWidth(getWidth()) - font.width(unit) - 5,
                        getY() + getHeight() / 2 + 2, ConfigUi.TEXT_DARKER, false);
            }

            // The reset button starts 22 px in from the right edge, inside the 28 px column that
            // every subclass layout leaves free.
            resetButton.setX(getX() + getWidth() - RESET_WIDTH + 6);
            resetButton.setY(getY() + 10);
            drawIfInView(resetButton, graphics, mouseX, mouseY, partialTick);
        }
    }

    /** Boolean leaf: confirm/disable button toggling the value. */
    public static final class BooleanRow extends ValueRow {
        private final IconBox button;

        BooleanRow(EntryList list, String path, LeafNode leaf) {
            super(list, path, leaf);
            this.button = new IconBox(0, 0, 35, 16, AllIcons.I_CONFIRM);
            this.button.withCallback(() -> {
                // The staged value is cast to boolean, so a boolean leaf must always hold a
                // Boolean; the new state is the negation of the staged one.
                boolean on = !(boolean) value();
                setValue(on);
                // The sign of the bump follows the new state: positive when switched on, negative
                // when switched off.
                CogShadow.bump(on ? 15f : -16f);
            });
            // Mutability is read only once here, so the button does not follow later changes of
            // the screen's mutability.
            this.button.active = isMutable();
            this.button.updateGradientFromState();
            // The base constructor never calls onValueChange(), so the initial icon and tint have
            // to be set here.
            showCurrentValue();
        }

        private void showCurrentValue() {
            boolean on = (boolean) value();
            button.setIcon(on ? AllIcons.I_CONFIRM : AllIcons.I_DISABLE);
            button.setTint(on ? AbstractSimiWidget.COLOR_SUCCESS : AbstractSimiWidget.COLOR_FAIL);
        }

        @Override
        protected void onValueChange(Object newValue) {
            super.onValueChange(newValue);
            showCurrentValue();
        }

        @Override
        protected void collectChildren(Consumer<GuiEventListener> output) {
            super.collectChildren(output);
            output.accept(button);
        }

        @Override
        public void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hover, float partialTick) {
            super.extractContent(graphics, mouseX, mouseY, hover, partialTick);
            button.setX(getX() + getWidth() - 80 - RESET_WIDTH);
            button.setY(getY() + 10);
            button.setWidth(35);
            button.setHeight(getHeight() - 20);
            drawIfInView(button, graphics, mouseX, mouseY, partialTick);
        }

        /** Toggle the value through the button's callback. */
        public void click() {
            button.runCallback(0, 0);
        }
    }

    /** Int/float leaf: text field that commits only valid in-range input,
     *  with "min < " / " < max" bounds readout. */
    public static final class NumberRow extends ValueRow {
        private final EditBox textField;
        private final String minText;
        private final String maxText;
        /**
         * Set while this row rewrites the text itself, so the responder does not parse and stage
         * its own echo.
         */
        private boolean updating;

        NumberRow(EntryList list, String path, LeafNode leaf) {
            super(list, path, leaf);
            Font font = Minecraft.getInstance().font;
            this.textField = new EditBox(font, 0, 0, 200, 20, Component.literal("Edit box for " + label));
            this.textField.setTextColor(ConfigUi.TEXT);
            this.textField.setEditable(isMutable());
            // The initial text is set before the responder is attached, so building the row never
            // stages a value.
            this.textField.setValue(format(value()));
            // The cursor is moved to the start so that a value longer than the field shows its
            // leading digits.
            this.textField.moveCursorToStart(false);
            // Every edit is parsed; valid in-range text is staged at once, while invalid text only
            // recolours the field and leaves the staged value as it was, e.g. with bounds 0 to 10,
            // typing "12" tints red and stages nothing.
            this.textField.setResponder(text -> {
                if (updating) return;
                Object parsed = parse(text);
                // Invalid or out-of-range input is tinted with the fail
                // color and not committed.
                textField.setTextColor(parsed != null ? ConfigUi.TEXT
                        : ConfigUi.rgb(AbstractSimiWidget.COLOR_FAIL.getFirst()));
                if (parsed != null) setValue(parsed);
            });
            boolean useful = hasUsefulBounds(leaf);
            // Each side is shown only when it is inside plus or minus 1e9, e.g. bounds of 0 and
            // 2e9 give "0 < " and no max text.
            boolean hasMin = useful && leaf.min() > -1e9;
            boolean hasMax = useful && leaf.max() < 1e9;
            this.minText = hasMin ? (trim(leaf.min()) + " < ") : "";
            this.maxText = hasMax ? (" < " + trim(leaf.max())) : "";
        }

        private String format(Object value) {
            // Ints use the comment's intDisplay format, so the format and parse calls must agree
            // on it for text to round-trip.
            return leaf.kind() == LeafNode.Kind.INT
                    ? ValueCodec.formatInt((int) value, leaf.comment().intDisplay())
                    : ValueCodec.formatFloat((float) value);
        }

        /** The display-parsed number when it is in range, else null —
         *  a null parse cancels the commit outright. */
        private Object parse(String text) {
            if (leaf.kind() == LeafNode.Kind.INT) {
                // A parse failure and an out-of-range value both produce null, so callers cannot
                // tell the two apart.
                Integer parsed = ValueCodec.parseInt(text, leaf.comment().intDisplay());
                return parsed != null && leaf.inRange(parsed) ? parsed : null;
            }
            Float parsed = ValueCodec.parseFloat(text);
            return parsed != null && leaf.inRange(parsed) ? parsed : null;
        }

        @Override
        protected void onValueChange(Object newValue) {
            super.onValueChange(newValue);
            // textField is null only until this constructor assigns it, so a call during that
            // window skips the text sync.
            if (textField == null) return;
            // Text that already parses to the new value is left alone, so typing "1.50" is not
            // rewritten to the canonical "1.5" while the user is still editing.
            Object current = parse(textField.getValue());
            if (current == null || !current.equals(newValue)) {
                updating = true;
                try {
                    textField.setValue(format(newValue));
                    textField.setTextColor(ConfigUi.TEXT);
                } finally {
                    updating = false;
                }
            }
        }

        @Override
        protected void collectChildren(Consumer<GuiEventListener> output) {
            super.collectChildren(output);
            output.accept(textField);
        }

        @Override
        public void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hover, float partialTick) {
            super.extractContent(graphics, mouseX, mouseY, hover, partialTick);
            Font font = Minecraft.getInstance().font;
            int minWidth = minText.isEmpty() ? 0 : font.width(minText);
            int maxWidth = maxText.isEmpty() ? 0 : font.width(maxText);

            // The field takes the space left after the label, the reset column and both bound
            // texts, clamped to 36..56 px; e.g. 284 - 143 - 28 - 20 - 25 = 68 becomes 56.
            int availableWidth = getWidth() - labelWidth(getWidth()) - RESET_WIDTH - minWidth - maxWidth;
            int width = Math.max(36, Math.min(availableWidth, 56));

            // The field is right-aligned 12 px left of the reset column and the max text, so the
            // bound texts fit on either side of it.
            textField.setX(getX() + getWidth() - RESET_WIDTH - 12 - maxWidth - width);
            textField.setY(getY() + 8);
            textField.setWidth(width);
            textField.setHeight(20);
            // Returning early also skips the bound texts, so they are hidden together with the
            // field.
            if (!inView(textField.getY(), textField.getHeight())) return;
            textField.extractWidgetRenderState(graphics, mouseX, mouseY, partialTick);

            if (!minText.isEmpty()) {
                // The min text ends exactly at the field's left edge and the max text starts at
                // its right edge, both 6 px below the field's top.
                graphics.text(font, minText, textField.getX() - minWidth, textField.getY() + 6, ConfigUi.TEXT_DARKER, false);
            }
            if (!maxText.isEmpty()) {
                graphics.text(font, maxText, textField.getX() + textField.getWidth(), textField.getY() + 6, ConfigUi.TEXT_DARKER, false);
            }
        }

        public EditBox textField() {
            return textField;
        }
    }

    /** String leaf: committing text field. */
    public static final class StringRow extends ValueRow {
        private final EditBox textField;
        private boolean updating;

        StringRow(EntryList list, String path, LeafNode leaf) {
            super(list, path, leaf);
            this.textField = new EditBox(Minecraft.getInstance().font, 0, 0, 200, 20, Component.literal("Edit box for " + label));
            // The 256-character cap applies to the text field, which also limits what the
            // responder can stage from it.
            this.textField.setMaxLength(256);
            // The staged value is cast to String and set before the responder is attached, so
            // construction never stages anything.
            this.textField.setValue((String) value());
            this.textField.moveCursorToStart(false);
            this.textField.setEditable(isMutable());
            this.textField.setResponder(text -> {
                // Every keystroke is staged unvalidated; the updating flag only mutes echoes
                // caused by onValueChange().
                if (!updating) setValue(text);
            });
        }

        @Override
        protected void onValueChange(Object newValue) {
            super.onValueChange(newValue);
            if (textField == null) return;
            // The text is only replaced when it differs, so normal typing keeps its cursor
            // position and is not reset.
            if (!textField.getValue().equals(newValue)) {
                updating = true;
                try {
                    textField.setValue((String) newValue);
                } finally {
                    updating = false;
                }
            }
        }

        @Override
        protected void collectChildren(Consumer<GuiEventListener> output) {
            super.collectChildren(output);
            output.accept(textField);
        }

        @Override
        public void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hover, float partialTick) {
            super.extractContent(graphics, mouseX, mouseY, hover, partialTick);
            textField.setX(getX() + getWidth() - 82 - RESET_WIDTH);
            textField.setY(getY() + 8);
            // The width is clamped to 40..80 px, e.g. a 284 px row gives 284 - 143 - 28 = 113,
            // capped at 80; the left edge stays fixed at 110 px in from the right.
            textField.setWidth(Math.max(40, Math.min(getWidth() - labelWidth(getWidth()) - RESET_WIDTH, 80)));
            textField.setHeight(20);
            if (inView(textField.getY(), textField.getHeight())) {
                textField.extractWidgetRenderState(graphics, mouseX, mouseY, partialTick);
            }
        }

        public EditBox textField() {
            return textField;
        }
    }

    /** Enum leaf: previous/next buttons cycling the constants. */
    public static final class EnumRow extends ValueRow {
        private static final int CYCLE_WIDTH = 20;

        private final IconBox cycleLeft;
        private final IconBox cycleRight;
        private Component valueText;

        EnumRow(EntryList list, String path, LeafNode leaf) {
            super(list, path, leaf);
            // Captured once from the staged value; afterwards only onValueChange() refreshes it.
            this.valueText = Component.literal(format(value()));
            this.cycleLeft = new IconBox(0, 0, CYCLE_WIDTH, 16, AllIcons.I_CONFIG_PREV);
            this.cycleLeft.withCustomBackground(BoxElement.COLOR_BACKGROUND_FLAT);
            this.cycleLeft.withCallback(() -> cycleValue(-1));
            this.cycleLeft.active = isMutable();
            this.cycleLeft.updateGradientFromState();

            this.cycleRight = new IconBox(0, 0, CYCLE_WIDTH, 16, AllIcons.I_CONFIG_NEXT);
            this.cycleRight.withCustomBackground(BoxElement.COLOR_BACKGROUND_FLAT);
            this.cycleRight.withCallback(() -> cycleValue(1));
            this.cycleRight.active = isMutable();
            this.cycleRight.updateGradientFromState();
        }

        private void cycleValue(int direction) {
            Object[] constants = leaf.enumConstants();
            // The staged value must be one of the leaf's enum constants, since its ordinal indexes
            // the constants array.
            int index = ((Enum<?>) value()).ordinal();
            // floorMod wraps around in both directions.
            setValue(constants[Math.floorMod(index + direction, constants.length)]);
            // The bump grows with the direction, so previous and next push in opposite directions.
            CogShadow.bump(direction * 15f);
        }

        private static String format(Object value) {
            // The constant name is lowercased before humanizing, so the displayed text does not
            // depend on the constant's capitalisation.
            return ConfigUi.humanize(((Enum<?>) value).name().toLowerCase(Locale.ROOT));
        }

        @Override
        protected void onValueChange(Object newValue) {
            super.onValueChange(newValue);
            valueText = Component.literal(format(newValue));
        }

        @Override
        protected void collectChildren(Consumer<GuiEventListener> output) {
            super.collectChildren(output);
            output.accept(cycleLeft);
            output.accept(cycleRight);
        }

        @Override
        public void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hover, float partialTick) {
            super.extractContent(graphics, mouseX, mouseY, hover, partialTick);

            Font font = Minecraft.getInstance().font;
            // The left button sits just right of the label column; the right one ends 31 px from
            // the row's right edge, clear of the reset button.
            int firstPos = getX() + labelWidth(getWidth()) + 4;
            int lastPos = getX() + getWidth() - RESET_WIDTH + 6 - 9;

            cycleLeft.setX(firstPos);
            cycleLeft.setY(getY() + 10);
            drawIfInView(cycleLeft, graphics, mouseX, mouseY, partialTick);

            cycleRight.setX(lastPos - CYCLE_WIDTH);
            cycleRight.setY(getY() + 10);
            drawIfInView(cycleRight, graphics, mouseX, mouseY, partialTick);

            // The value text is centered between the cycle buttons.
            if (inView(cycleLeft.getY(), cycleLeft.getHeight())) {
                // The centre works out to the midpoint of firstPos and lastPos; e.g. a 284 px row
                // gives getX() + 147 and getX() + 253, so the text is centred at getX() + 200.
                graphics.centeredText(font, valueText, (firstPos + CYCLE_WIDTH + lastPos - CYCLE_WIDTH) / 2,
                        getY() + 14, ConfigUi.TEXT);
            }
        }

        /** Cycle the enum by the given direction. */
        public void click(int direction) {
            // Goes through the same path as the buttons, so it stages and bumps even when the
            // buttons are inactive on a read-only screen.
            cycleValue(direction);
        }
    }

    /** Leaf of a kind the editor cannot edit: shows the value greyed out
     *  with the reset button disabled. */
    public static final class UnsupportedRow extends ValueRow {
        UnsupportedRow(EntryList list, String path, LeafNode leaf) {
            super(list, path, leaf);
            // The base constructor may have enabled the button through updateResetButton(), so it
            // is switched off again here.
            this.resetButton.active = false;
            this.resetButton.updateGradientFromState();
        }

        @Override
        protected void onValueChange(Object newValue) {
            // Skips the super call, so updateResetButton() never runs and the reset button stays
            // inactive after every refresh.
            this.resetButton.active = false;
        }

        @Override
        public void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hover, float partialTick) {
            super.extractContent(graphics, mouseX, mouseY, hover, partialTick);

            Font font = Minecraft.getInstance().font;
            // No editor widget exists; the raw value is printed through String.valueOf in the
            // darker colour at the start of the value column, and only the inherited reset button
            // receives events.
            graphics.text(font, String.valueOf(value()), getX() + labelWidth(getWidth()) + 4, getY() + getHeight() / 2 - 4, ConfigUi.TEXT_DARKER, false);
        }
    }
}
