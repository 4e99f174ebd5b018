/*
 * Boots the client once for the whole class and captures what it prints to standard out. The tests
 * check registrations, config handling, fluid models and the JEI ingredient against that text. The
 * config and bottle tests rewrite the config file in the shared game directory, so each test that
 * depends on xp sets it first.
 */
package es.mitaren.experiencelib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import es.mitaren.experiencelib.api.capability.ExperienceCapabilities;
import es.mitaren.experiencelib.api.capability.IExperienceHandler;
import es.mitaren.experiencelib.common.config.ExperienceLibConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.transfer.access.ItemAccess;
import net.neoforged.neoforge.transfer.transaction.Transaction;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the mod with the loader's client command, as a user does.
 */
class ClientStartTest {
    /**
     * Static, so one temporary directory serves both the single startup and every test.
     */
    @TempDir
    static Path gameDir;
    static String printed;

    @BeforeAll
    static void startClient() throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        System.setOut(new PrintStream(output, true, StandardCharsets.UTF_8));
        try {
            ModLoader.main(new String[] {"client", "--gameDir", gameDir.toString()});
        } finally {
            // Restored in finally so that a failing start does not leave standard out captured.
            System.setOut(console);
        }
        printed = output.toString(StandardCharsets.UTF_8);
    }

    @Test
    void registersEveryEntryAndThePayload() {
        List<String> dataTypes = Stream.of("boolean", "integer", "double", "float", "string", "long", "nbt", "identifier", "component", "enum")
            .map(type -> "registered experiencelib:data_type experiencelib:" + type).toList();
        List<String> expected = Stream.concat(Stream.of(
            "registered minecraft:data_component_type experiencelib:experience",
            "registered neoforge:fluid_type experiencelib:experience",
            "registered minecraft:fluid experiencelib:experience",
            "registered minecraft:fluid experiencelib:flowing_experience",
            "registered minecraft:block experiencelib:experience",
            "registered minecraft:item experiencelib:experience_bucket",
            "registered minecraft:item experiencelib:experience"), dataTypes.stream()).toList();
        // Compares lists, so the order and count of the registered lines must match exactly: the
        // seven entries first, then the ten data types in the order listed.
        assertEquals(expected, printed.lines().filter(line -> line.startsWith("registered ")).toList());
        assertTrue(printed.contains("payload experiencelib:sync_data"));
    }

    @Test
    void writesTheDefaultConfigAndCorrectsAValueOutOfRange() throws IOException {
        // The startup output holds the default xp of 7.
        assertTrue(printed.contains("xp = 7\n"));
        setXp(12);
        assertEquals(12, ExperienceLibConfig.get().XP_AMOUNT.get());
        // 0 is out of range, so loading corrects it back to 7 and writes 7 to the file.
        setXp(0);
        assertEquals(7, ExperienceLibConfig.get().XP_AMOUNT.get());
        assertTrue(Files.readString(gameDir.resolve("config/experiencelib-common.toml")).contains("xp = 7"));
    }

    @Test
    void registersOneModelForBothFluids() {
        for (String fluid : List.of("experience", "flowing_experience")) {
            // The fluid name is the failure message, so a failure shows which fluid lacks its
            // model line.
            assertTrue(printed.contains("fluid model experiencelib:" + fluid + ": still experiencelib:block/experience, flowing experiencelib:block/experience"), fluid);
        }
    }

    @Test
    void registersTheExperienceIngredientWithJei() {
        // Passes the whole output as the message, so a failure shows what was printed.
        assertTrue(printed.contains("jei experiencelib:jei_plugin ingredient ExperienceStack: name \"Experience\", uid experiencelib:experience, id experiencelib:experience, "
            + "tooltip [1 XP], drew [experiencelib:experience at 0,0 16x16, blending off], pose unchanged"), printed);
    }

    @Test
    void bottlesHoldTheConfiguredExperienceAndMoveOnlyWhole() throws IOException {
        setXp(10);
        ItemStack bottles = new ItemStack(Items.EXPERIENCE_BOTTLE, 3);
        // Three bottles at 10 each give 30.
        assertEquals(30, bottles(bottles).getAmountAsLong(0));
        // A partial extract of 20 moves nothing.
        assertEquals(0, commit(bottles(bottles), (handler, transaction) -> handler.extract(0, 20, transaction)));
        assertEquals(30, commit(bottles(bottles), (handler, transaction) -> handler.extract(0, 30, transaction)));
        // Extracting the full 30 turns the stack into glass bottles and keeps the count at 3.
        assertSame(Items.GLASS_BOTTLE, bottles.getItem());
        assertEquals(3, bottles.getCount());
        assertEquals(30, commit(bottles(bottles), (handler, transaction) -> handler.insert(0, 30, transaction)));
        assertSame(Items.EXPERIENCE_BOTTLE, bottles.getItem());
        setXp(7);
        // A new lookup after setXp(7) reads the new capacity.
        assertEquals(7, bottles(new ItemStack(Items.EXPERIENCE_BOTTLE, 1)).getAmountAsLong(0));
    }

    private static IExperienceHandler bottles(ItemStack stack) {
        // Builds a fresh handler over the stack each time; committed transfers change the stack
        // itself, which the assertions then read.
        return ItemAccess.forStack(stack).getCapability(ExperienceCapabilities.ITEM);
    }

    private static long commit(IExperienceHandler handler, Transfer transfer) {
        // A root transaction. Closing it without commit would roll the transfer back, so commit
        // comes before the return.
        try (Transaction transaction = Transaction.open(null)) {
            long moved = transfer.apply(handler, transaction);
            transaction.commit();
            return moved;
        }
    }

    /**
     * Lets a test pass insert or extract to commit as a lambda.
     */
    private interface Transfer {
        long apply(IExperienceHandler handler, Transaction transaction);
    }

    private static void setXp(long xp) throws IOException {
        // Replaces the whole file with a General section that holds only xp, then reloads configs
        // from the game directory so the new value is read.
        Files.writeString(gameDir.resolve("config/experiencelib-common.toml"), "[General]\nxp = " + xp + "\n");
        ModLoader.loadConfigs(gameDir);
    }
}
