/*
 * Edits one registered config as a tree of groups and leaves, listed one group at a time. The
 * constructor reads the tree, editable unless it is a server config the current world forbids
 * editing, and trail holds the chain of open groups. Edits are staged by path in changes; valueOf
 * lets rows show staged values, saveChanges writes them through each leaf, and clearChanges drops
 * them. Buttons ask through ConfirmationDialog, whose callbacks run after control returns here;
 * leaving from the root with staged edits offers save, don't save or cancel.
 */
package com.pelvirio.flyconfigmenu.ui;

import com.pelvirio.flyconfigmenu.ConfigMenu;
import com.pelvirio.flyconfigmenu.config.ConfigComment;
import com.pelvirio.flyconfigmenu.config.ConfigNode;
import com.pelvirio.flyconfigmenu.config.ConfigRegistry;
import com.pelvirio.flyconfigmenu.config.ConfigTrees;
import com.pelvirio.flyconfigmenu.config.GroupNode;
import com.pelvirio.flyconfigmenu.config.LeafNode;
import com.pelvirio.flyconfigmenu.config.WorldState;
import com.zurrtum.create.client.catnip.gui.widget.AbstractSimiWidget;
import com.zurrtum.create.client.catnip.lang.FontHelper;
import com.zurrtum.create.client.foundation.gui.AllIcons;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

/**
 * The editor for one config file: a scrolling list of the open group's entries, a trail of where
 * you are, and staged changes that are only written when the user saves.
 */
public class EditorScreen extends ConfigScreenBase {

    /**
     * Keeps the leaf with its pending value so saving needs no path lookup.
     */
    public record Staged(LeafNode leaf, Object value) {
    }

    private final Screen parent;
    private final ConfigRegistry.Entry entry;
    /**
     * False only for a server config the current WorldState may not edit; it gates staging,
     * reset-all and the save and discard buttons.
     */
    private final boolean mutable;
    private final WorldState world;
    private final ConfigTrees.Tree tree;

    /**
     * The groups from the root (where {@code tree.root()} is) down to the one open right now.
     */
    private final List<GroupNode> trail = new ArrayList<>();
    /**
     * Staged edits by path. A later edit replaces an earlier one.
     */
    private final Map<String, Staged> changes = new LinkedHashMap<>();

    /**
     * Recreated on every init, and null before the first one, hence the null checks wherever it is
     * used.
     */
    private EntryList list;
    private EditBox search;
    /**
     * Held in lowercase and outside the widgets so the query survives rebuildWidgets when moving
     * between groups.
     */
    private String searchText = "";

    private IconBox saveButton;
    private IconBox discardButton;

    public EditorScreen(Screen parent, ConfigRegistry.Entry entry) {
        super(Component.literal(ConfigMenu.displayName(entry.modId()) + " " + entry.type()));
        this.parent = parent;
        this.entry = entry;
        this.world = WorldState.current();
        boolean server = entry.type().equals("server");
        // Non-server config types are always editable here.
        this.mutable = !server || world.canEditServerConfig();
        ConfigTrees.Tree read;
        try {
            if (!mutable) {
                read = ConfigTrees.read(entry);
            } else if (server && world == WorldState.NO_WORLD) {
                // Outside a world, pick up the file's current contents first.
                ConfigTrees.rereadFromDisk(entry);
                read = ConfigTrees.readForEditing(entry);
            } else {
                read = ConfigTrees.readForEditing(entry);
            }
        } catch (RuntimeException e) {
            ConfigMenu.LOGGER.error("Could not read the {} config of {}", entry.type(), entry.modId(), e);
            read = new ConfigTrees.Tree(new GroupNode(entry.type(), ConfigComment.EMPTY, List.of()), 0, 0);
        }
        this.tree = read;
        // The root is never removed: open() only appends and attemptBackstep pops only while more
        // than one group remains, so currentGroup() always has a group to return.
        this.trail.add(tree.root());
    }

    public boolean isMutable() {
        return mutable;
    }

    public GroupNode currentGroup() {
        return trail.getLast();
    }

    /**
     * Skips the root, so at the root the path is "" and with groups general then limits it is
     * "/general/limits".
     */
    public String currentPath() {
        StringBuilder path = new StringBuilder();
        for (int i = 1; i < trail.size(); i++) {
            path.append('/').append(trail.get(i).name());
        }
        return path.toString();
    }

    /**
     * A staged value takes precedence over the leaf's stored value.
     */
    public Object valueOf(String path, LeafNode leaf) {
        Staged staged = changes.get(path);
        return staged != null ? staged.value() : leaf.get();
    }

    /**
     * Stage an edit; setting something back to its saved value drops the staging.
     */
    public void stage(String path, LeafNode leaf, Object value) {
        // Read-only configs silently ignore staging.
        if (!mutable) {
            return;
        }
        // Compared with Objects.equals, so null values match; a value equal to the saved one
        // leaves the path clean.
        if (Objects.equals(value, leaf.get())) {
            changes.remove(path);
        } else {
            changes.put(path, new Staged(leaf, value));
        }
    }

    public boolean isDirty(String path) {
        return changes.containsKey(path);
    }

    public Map<String, Staged> changes() {
        return Collections.unmodifiableMap(changes);
    }

    public EntryList list() {
        return list;
    }

    public ConfigRegistry.Entry entry() {
        return entry;
    }

    public ConfigTrees.Tree tree() {
        return tree;
    }

    public void open(GroupNode group) {
        trail.add(group);
        rebuildWidgets();
    }

    public void saveChanges() {
        // Iterates a copy; a leaf that fails to set is logged and the rest are still written, and
        // all staging is cleared afterwards either way.
        for (Staged staged : new ArrayList<>(changes.values())) {
            try {
                staged.leaf().set(staged.value());
            } catch (RuntimeException e) {
                ConfigMenu.LOGGER.error("Could not save option {}", staged.leaf().name(), e);
            }
        }
        changes.clear();
        if (list != null) {
            list.refreshValues();
        }
    }

    public void clearChanges() {
        changes.clear();
        if (list != null) {
            list.refreshValues();
        }
    }

    /**
     * "Reset all": stages the default for every leaf in the tree, recursing the entire subtree.
     * Stages (never writes) — the edits go when the user saves. Staging an option's default back to
     * its saved value drops the staging, so untouched options stay clean.
     */
    public void stageDefaults() {
        stageDefaults(tree.root(), "");
        if (list != null) {
            list.refreshValues();
        }
    }

    /**
     * Builds keys in the same "/group/leaf" form as currentPath() plus the leaf name, so they
     * replace or clear any stage already held for that option.
     */
    private void stageDefaults(GroupNode group, String path) {
        for (ConfigNode node : group.children()) {
            if (node instanceof GroupNode sub) {
                stageDefaults(sub, path + "/" + sub.name());
            } else if (node instanceof LeafNode leaf) {
                stage(path + "/" + leaf.name(), leaf, leaf.defaultValue());
            }
        }
    }

    @Override
    protected void init() {
        super.init();
        // The list is at most 300 wide and leaves at least 40 pixels on each side; the reset
        // column sits 10 pixels right of it and the save, discard and back column 30 left of it.
        int listWidth = Math.min(width - 80, 300);
        int listX = width / 2 - listWidth / 2;
        int listY = 35;
        int listHeight = height - 80;

        int column = width / 2 + listWidth / 2 + 10;
        int topY = height / 2 - 25;

        // Reset-all only stages defaults after a CONFIRM, and saving is still needed to write
        // them.
        IconBox resetAll = iconButton(column, topY, AllIcons.I_CONFIG_RESET, "reset_all", () -> confirm(Component.translatable("gravis_flying_config_menu.ui.resetting_message",
                Component.translatable("gravis_flying_config_menu.type." + entry.type())), false, response -> {
            if (response == ConfirmationDialog.Response.CONFIRM) {
                stageDefaults();
            }
        }));
        // Greyed out when the config can't be edited.
        resetAll.active = mutable;
        // Applied at once here; updateActionButtons animates instead because it reacts to later
        // changes.
        resetAll.updateGradientFromState();

        // With nothing staged the button does nothing; otherwise the prompt shows the number of
        // staged changes.
        saveButton = iconButton(listX - 30, topY, AllIcons.I_CONFIG_SAVE, "save", () -> {
            if (changes.isEmpty()) {
                return;
            }
            confirm(Component.translatable("gravis_flying_config_menu.ui.saving_message", changes.size()), false, response -> {
                if (response == ConfirmationDialog.Response.CONFIRM) {
                    saveChanges();
                }
            });
        });
        discardButton = iconButton(listX - 30, topY + 30, AllIcons.I_CONFIG_DISCARD, "discard", () -> {
            if (changes.isEmpty()) {
                return;
            }
            confirm(Component.translatable("gravis_flying_config_menu.ui.discarding_message", changes.size()), false, response -> {
                if (response == ConfirmationDialog.Response.CONFIRM) {
                    clearChanges();
                }
            });
        });
        iconButton(listX - 30, topY + 90, AllIcons.I_CONFIG_BACK, "go_back", this::attemptBackstep);

        search = new EditBox(font, listX, height - 35, listWidth, 20, Component.translatable("gravis_flying_config_menu.search"));
        search.setValue(searchText);
        // Queries are lowercased with Locale.ROOT before filtering; the list may not exist yet, so
        // it is checked first.
        search.setResponder(query -> {
            searchText = query.toLowerCase(Locale.ROOT);
            if (list != null) {
                list.updateFilter(searchText);
            }
        });
        search.setHint(Component.translatable("gravis_flying_config_menu.search"));
        search.moveCursorToStart(false);

        addRenderableWidget(search);
        // Passes the kept query in so the new list starts already filtered after a rebuild.
        list = new EntryList(this, listWidth, listHeight, listY, 40, searchText);
        list.setX(width / 2 - list.getWidth() / 2);
        list.updateSizeAndPosition(listWidth, listHeight, listX, listY);
        addRenderableWidget(list);

        // A server config that can't be edited here: show a lock explaining why.
        if (!mutable) {
            IconBox locked = new IconBox(column, topY + 30, 20, 20, AllIcons.I_CONFIG_LOCKED);
            locked.withPadding(2, 2);
            locked.withBorderColors(AbstractSimiWidget.COLOR_FAIL);
            locked.setTint(AbstractSimiWidget.COLOR_FAIL);
            locked.getToolTip().add(Component.translatable("gravis_flying_config_menu.ui.server_locked"));
            locked.getToolTip()
                    .addAll(FontHelper.cutTextComponent(Component.translatable("gravis_flying_config_menu.ui.server_locked.tooltip"), FontHelper.Palette.ALL_GRAY));
            addRenderableWidget(locked);
        }
        // Syncs save and discard with the current staging as soon as they are created.
        updateActionButtons();
    }

    private IconBox iconButton(int x, int y, AllIcons icon, String key, Runnable callback) {
        IconBox button = new IconBox(x, y, 20, 20, icon);
        button.withPadding(2, 2);
        button.withCallback(callback);
        button.getToolTip().add(Component.translatable("gravis_flying_config_menu.ui." + key));
        button.getToolTip()
                .addAll(FontHelper.cutTextComponent(Component.translatable("gravis_flying_config_menu.ui." + key + ".tooltip"), FontHelper.Palette.ALL_GRAY));
        addRenderableWidget(button);
        return button;
    }

    private void updateActionButtons() {
        // Only buttons whose state actually flips get an animation; null entries cover the time
        // before init.
        boolean any = mutable && !changes.isEmpty();
        for (IconBox button : new IconBox[]{saveButton, discardButton}) {
            if (button == null || button.active == any) {
                continue;
            }
            button.active = any;
            button.animateGradientFromState();
        }
    }

    private void confirm(Component message, boolean threeWay, Consumer<ConfirmationDialog.Response> action) {
        minecraft.gui.setScreen(new ConfirmationDialog(this, message, threeWay, action));
    }

    @Override
    public void tick() {
        super.tick();
        // Polled each tick, so edits staged by the rows enable or disable save and discard without
        // any direct call.
        updateActionButtons();
        if (list != null) {
            list.tickRows();
        }
    }

    @Override
    protected void renderWindow(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
        graphics.centeredText(font, breadcrumbs(), width / 2, 15, ConfigUi.TEXT);
    }

    private String breadcrumbs() {
        // Mirrors the trail, for example "somemod > client > general".
        StringBuilder crumbs = new StringBuilder(entry.modId()).append(" > ").append(entry.type());
        for (int i = 1; i < trail.size(); i++) {
            crumbs.append(" > ").append(trail.get(i).name());
        }
        return crumbs.toString();
    }

    @Override
    public boolean keyPressed(KeyEvent keyEvent) {
        // super runs first so a focused widget can consume the key before the shortcuts below.
        if (super.keyPressed(keyEvent)) {
            return true;
        }
        if (search != null && keyEvent.hasControlDown() && keyEvent.key() == GLFW.GLFW_KEY_F) {
            setFocused(search);
            return true;
        }
        // Backspace not consumed above steps up one group, or leaves from the root.
        if (keyEvent.key() == GLFW.GLFW_KEY_BACKSPACE) {
            attemptBackstep();
            return true;
        }
        return false;
    }

    /**
     * One level up; from the root, back to the parent screen, asking first if there are unsaved changes.
     */
    public void attemptBackstep() {
        if (trail.size() > 1) {
            trail.removeLast();
            rebuildWidgets();
            return;
        }
        if (changes.isEmpty()) {
            minecraft.gui.setScreen(parent);
            return;
        }
        // The three-way prompt: CANCEL keeps the editor open, CONFIRM saves first, and both
        // CONFIRM and DONT_SAVE then drop staging and return to the parent.
        confirm(Component.translatable("gravis_flying_config_menu.ui.leaving_message", changes.size()), true, response -> {
            if (response == ConfirmationDialog.Response.CANCEL) {
                return;
            }
            if (response == ConfirmationDialog.Response.CONFIRM) {
                saveChanges();
            }
            changes.clear();
            minecraft.gui.setScreen(parent);
        });
    }

    @Override
    public void onClose() {
        // Escape therefore walks up one group at a time instead of closing the editor outright.
        attemptBackstep();
    }

}
