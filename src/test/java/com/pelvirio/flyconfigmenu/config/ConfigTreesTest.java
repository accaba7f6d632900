/*
 * Builds small configs through Builder.create under the mod id treetest and checks how ConfigTrees
 * chooses a tree root from the builder, drops groups that hold no options, and unwraps a lone top
 * group named like the config type. make registers the config and fetches its registry entry by
 * type; names lists a group's child names in order, which is how each tree shape is compared.
 */
package com.pelvirio.flyconfigmenu.config;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.pelvirio.flyconfigmenu.Game;
import com.zurrtum.create.catnip.config.Builder;
import com.zurrtum.create.catnip.config.ConfigBase;

import java.util.List;

import com.google.gson.JsonObject;

import org.junit.jupiter.api.Test;

class ConfigTreesTest {
    /**
     * Initializer blocks sit between the fields, so groups open in declaration order: count lands
     * in top, ratio in inner at depth 1 under top, and flag in last, which follows the optionless
     * empty group.
     */
    static final class Grouped extends ConfigBase {
        {
            group(0, "top", "The top group");
        }

        final CValue<Integer> count = i(1, 0, 10, "count");

        {
            group(1, "inner");
        }

        final CValue<Float> ratio = f(0.5f, 0f, 1f, "ratio");

        {
            group(0, "empty", "A group with no options");
            group(0, "last");
        }

        final CValue<Boolean> flag = b(false, "flag");
    }

    static final class Lone extends ConfigBase {
        {
            group(0, "server", "Everything");
        }

        final CValue<String> name = s("x", "name");
    }

    private static ConfigRegistry.Entry make(java.util.function.Supplier<? extends ConfigBase> factory, String type) {
        // The game is started before Builder.create so the registry lookup afterwards can find the
        // new entry.
        Game.mc();
        Builder.create(factory, "treetest", type, false);
        return ConfigRegistry.forMod("treetest").stream().filter(e -> e.type().equals(type)).findFirst().orElseThrow();
    }

    private static List<String> names(GroupNode group) {
        return group.children().stream().map(ConfigNode::name).toList();
    }

    @Test
    void theRootReachingMostOptionsIsChosenAndEmptyGroupsDropped() {
        ConfigRegistry.Entry entry = make(Grouped::new, "client");
        // Right after creation one frame remains on the builder's stack and its object holds all
        // three options.
        assertEquals("stack size 1, object holds 3 of 3 options", ConfigTrees.describeBuilder(entry));
        ConfigTrees.Tree tree = ConfigTrees.read(entry);
        // empty is gone because it has no options; the root still counts three leaves spread
        // across top and last.
        assertEquals(List.of("top", "last"), names(tree.root()));
        assertEquals(List.of("count", "inner"), names((GroupNode) tree.root().children().getFirst()));
        assertEquals(3, tree.root().leafCount());

        // a root that reaches nothing loses to the frame still on the stack, which reaches one option
        entry.builder().object = new JsonObject();
        // With the builder's object emptied, the editing read still reports three bound options
        // but only one reachable, flag, and it leaves the stack empty with the object holding that
        // one option.
        tree = ConfigTrees.readForEditing(entry);
        assertEquals(List.of("flag"), names(tree.root()));
        assertEquals(3, tree.bound());
        assertEquals(1, tree.reachable());
        assertEquals("stack size 0, object holds 1 of 3 options", ConfigTrees.describeBuilder(entry));
    }

    @Test
    void aLoneGroupNamedLikeTheTypeIsUnwrapped() {
        // For a server config whose only group is also named server, that group becomes the root
        // itself and brings its comment with it.
        ConfigTrees.Tree tree = ConfigTrees.readForEditing(make(Lone::new, "server"));
        assertEquals("server", tree.root().name());
        assertEquals(List.of("name"), names(tree.root()));
        assertEquals(List.of("Everything"), tree.root().comment().lines());
        // Under the common type the same lone group no longer matches the type name, so it is kept
        // as a child of the root.
        tree = ConfigTrees.read(make(Lone::new, "common"));
        assertEquals(List.of("server"), names(tree.root()));
    }
}
