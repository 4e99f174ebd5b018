/*
 * Exercises the experience storage API on the loaded mod. Nearly every transfer goes through the
 * transfer helper, which runs one call inside a fresh root Transaction and then commits or rolls
 * it back. Each assertion therefore checks both the amount a call reports and whether state and
 * change callbacks survive a rollback. The tests cover plain and stack-backed tanks with limits,
 * wrapping, empty, infinite and voiding handlers, item-backed storage, the move utility,
 * comparator output, serialization and codecs.
 */
package es.mitaren.experiencelib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import es.mitaren.experiencelib.api.ExperienceResource;
import es.mitaren.experiencelib.api.ExperienceStack;
import es.mitaren.experiencelib.api.capability.IExperienceHandler;
import es.mitaren.experiencelib.common.ExperienceLibRegistration;
import es.mitaren.experiencelib.transfer.DelegatingExperienceHandler;
import es.mitaren.experiencelib.transfer.EmptyExperienceHandler;
import es.mitaren.experiencelib.transfer.ExperienceStacksResourceHandler;
import es.mitaren.experiencelib.transfer.InfiniteExperienceHandler;
import es.mitaren.experiencelib.transfer.ItemAccessExperienceHandler;
import es.mitaren.experiencelib.transfer.LimitedExperienceStacksResourceHandler;
import es.mitaren.experiencelib.transfer.LimitingExperienceHandler;
import es.mitaren.experiencelib.transfer.SimpleExperienceHandler;
import es.mitaren.experiencelib.transfer.VoidingExperienceHandler;
import es.mitaren.experiencelib.util.ExperienceHandlerUtil;

import io.netty.buffer.Unpooled;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.ToLongFunction;
import java.util.stream.IntStream;

import net.minecraft.ReportedException;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.TagValueOutput;
import net.minecraft.world.level.storage.ValueInput;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.util.ValueIOSerializable;
import net.neoforged.neoforge.transfer.access.ItemAccess;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.transaction.Transaction;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExperienceStorageTest {
    @BeforeAll
    static void loadMod(@TempDir Path gameDir) throws Exception {
        // Loaded once before all tests; the item tests resolve EXPERIENCE_COMPONENT through get().
        ModLoader.load(Dist.CLIENT, gameDir);
    }

    @Test
    void simpleHandlerKeepsItsLimitsAndReportsCommittedChangesOnly() {
        List<Long> previousAmounts = new ArrayList<>();
        // Arguments are capacity 100, extract limit 30 and insert limit 50, as the getter checks
        // in the serialization test confirm. The override records the amount held before each
        // reported change.
        SimpleExperienceHandler tank = new SimpleExperienceHandler(100, 30, 50) {
            @Override
            public void onExperienceChange(long prevAmount) {
                previousAmounts.add(prevAmount);
            }
        };
        // Trace: insert 80 is capped at 50 by the insert limit (0 to 50). insertRecipe ignores
        // that limit, but only 50 more fits (to 100). Extract 80 is capped at 30 (to 70).
        // extractRecipe would take all 70 but is rolled back.
        assertEquals(50, transfer(true, transaction -> tank.insert(0, 80, transaction)));
        assertEquals(50, transfer(true, transaction -> tank.insertRecipe(0, 80, transaction)));
        assertEquals(30, transfer(true, transaction -> tank.extract(0, 80, transaction)));
        assertEquals(70, transfer(false, transaction -> tank.extractRecipe(0, 80, transaction)));
        // Inserting and extracting 10 in one committed transaction reports 20 moved, yet leaves
        // 70. Like the rolled-back extract, it adds no entry to previousAmounts.
        assertEquals(20, transfer(true, transaction -> tank.insert(0, 10, transaction) + tank.extract(0, 10, transaction)));
        assertEquals(70, tank.getAmountAsLong(0));
        assertEquals(List.of(0L, 50L, 100L), previousAmounts);
        assertThrows(IllegalArgumentException.class, () -> transfer(true, transaction -> tank.insert(0, -1, transaction)));
    }

    @Test
    void stackHandlersFillTheirTanksAndReportCommittedChangesOnly() {
        int[] changes = {0};
        // Two slots of 100 each; the callback counts committed changes.
        ExperienceStacksResourceHandler stacks = new ExperienceStacksResourceHandler(2, 100, () -> changes[0]++);
        assertEquals(60, transfer(true, transaction -> stacks.insert(0, 60, transaction)));
        // The second 60 only fills the remaining 40 of slot 0. The rolled-back extract leaves 100
        // and fires no callback, so the count is 2.
        assertEquals(40, transfer(true, transaction -> stacks.insert(0, 60, transaction)));
        assertEquals(30, transfer(false, transaction -> stacks.extract(0, 30, transaction)));
        assertEquals(100, stacks.getAmountAsLong(0));
        assertEquals(2, changes[0]);

        // One slot of 100 with insert limit 10 and extract limit 5, the reverse of
        // SimpleExperienceHandler's argument order; a null callback is accepted.
        LimitedExperienceStacksResourceHandler limited = new LimitedExperienceStacksResourceHandler(1, 100, 10, 5, null);
        // Trace: 10 goes in (10), the recipe insert bypasses the limit for 50 (60), extract is
        // capped at 5 (55), and the recipe extract takes all 55 (0).
        assertEquals(10, transfer(true, transaction -> limited.insert(0, 50, transaction)));
        assertEquals(50, transfer(true, transaction -> limited.insertRecipe(0, 50, transaction)));
        assertEquals(5, transfer(true, transaction -> limited.extract(0, 50, transaction)));
        assertEquals(55, transfer(true, transaction -> limited.extractRecipe(0, 100, transaction)));
        assertThrows(IllegalArgumentException.class, () -> new LimitedExperienceStacksResourceHandler(1, -1, null));
        // Slot 2 of a two-slot handler is out of range and throws rather than returning 0.
        assertThrows(IndexOutOfBoundsException.class, () -> transfer(true, transaction -> stacks.insert(2, 1, transaction)));
    }

    @Test
    void wrappingHandlersCapOrPassEachCall() {
        SimpleExperienceHandler tank = new SimpleExperienceHandler(100);
        // Insert limit 20 and extract limit 0: the wrapper passes at most 20 in and nothing out,
        // even though the tank holds 20 after the insert.
        LimitingExperienceHandler limiting = new LimitingExperienceHandler(tank, 20, 0);
        assertEquals(20, transfer(true, transaction -> limiting.insert(0, 50, transaction)));
        assertEquals(0, transfer(true, transaction -> limiting.extract(0, 50, transaction)));
        // The supplier yields the same tank, so extracting 15 through the delegate leaves 5 of its
        // 20.
        DelegatingExperienceHandler delegating = new DelegatingExperienceHandler(() -> tank);
        assertEquals(15, transfer(true, transaction -> delegating.extract(0, 15, transaction)));
        assertEquals(5, tank.getAmountAsLong(0));
        assertThrows(IllegalArgumentException.class, () -> delegating.setExperience(0, -1));
    }

    @Test
    void emptyInfiniteAndVoidingHandlersMoveWhatTheirNamesSay() {
        IExperienceHandler empty = EmptyExperienceHandler.INSTANCE;
        IExperienceHandler infinite = new InfiniteExperienceHandler();
        IExperienceHandler voiding = new VoidingExperienceHandler();
        // Each line sums an insert and an extract of 5, so only the pair's total is fixed: 0 for
        // empty, and 5 for infinite and voiding. Voiding still reports 0 stored afterwards.
        assertEquals(0, transfer(true, transaction -> empty.insert(0, 5, transaction) + empty.extract(0, 5, transaction)));
        assertEquals(5, transfer(true, transaction -> infinite.insert(0, 5, transaction) + infinite.extract(0, 5, transaction)));
        assertEquals(5, transfer(true, transaction -> voiding.insert(0, 5, transaction) + voiding.extract(0, 5, transaction)));
        assertEquals(0, voiding.getAmountAsLong(0));
        assertThrows(IllegalArgumentException.class, () -> transfer(true, transaction -> infinite.extract(0, -1, transaction)));
    }

    @Test
    void itemHandlerSplitsExperienceEvenlyOverItsItems() {
        // Four buckets of 10 each. The amounts below treat 100, 50 and 50 as a per-item capacity
        // and per-item limits.
        ItemStack stack = withExperience(4, 10);
        ItemAccess access = ItemAccess.forStack(stack);
        ItemAccessExperienceHandler items = new ItemAccessExperienceHandler(access, ExperienceLibRegistration.EXPERIENCE_COMPONENT.get(), 100, 50, 50);
        // Slot 0 reports the whole stack, 4 × 10 = 40, and the sum over all slots is the same 40.
        assertEquals(40, items.getAmountAsLong(0));
        assertEquals(40, IntStream.range(0, items.size()).mapToLong(items::getAmountAsLong).sum());
        // Insert 1000 gives 4 × 50 = 200, the per-item limit times the count, lifting each item to
        // 60 and the total to 240.
        assertEquals(200, transfer(true, transaction -> items.insert(0, 1000, transaction)));
        // 3 cannot be split evenly over 4 items, so nothing is extracted.
        assertEquals(0, transfer(true, transaction -> items.extract(0, 3, transaction)));
        // The recipe extract ignores the limit and would take all 240, but it is rolled back.
        assertEquals(240, transfer(false, transaction -> items.extractRecipe(0, 1000, transaction)));
        assertEquals(240, items.getAmountAsLong(0));
        // setExperience writes through the access onto the stack itself, whose component then
        // reads 25.
        items.setExperience(0, 25);
        assertEquals(25L, ItemResource.of(stack).getOrDefault(ExperienceLibRegistration.EXPERIENCE_COMPONENT.get(), 0L));
        // Once the access holds glass bottles instead of the buckets, the handler accepts no
        // experience.
        transfer(true, transaction -> access.exchange(ItemResource.of(Items.GLASS_BOTTLE), 4, transaction));
        assertEquals(0, transfer(true, transaction -> items.insert(0, 40, transaction)));
    }

    @Test
    void moveTransfersInATransactionAndRollsBackASourceSlotThatCannotGiveAll() {
        // 70 XP in one tank moves into two slots of 50: slot 0 fills to 50 and the remaining 20
        // goes to slot 1.
        SimpleExperienceHandler from = new SimpleExperienceHandler(100);
        from.setExperience(0, 70);
        ExperienceStacksResourceHandler to = new ExperienceStacksResourceHandler(2, 50, null);
        assertEquals(70, transfer(true, transaction -> ExperienceHandlerUtil.move(from, to, 100, transaction)));
        assertEquals(List.of(0L, 50L, 20L), List.of(from.getAmountAsLong(0), to.getAmountAsLong(0), to.getAmountAsLong(1)));
        // The reverse move reports 70 but is rolled back, so from stays empty.
        assertEquals(70, transfer(false, transaction -> ExperienceHandlerUtil.move(to, from, 100, transaction)));
        assertEquals(0, from.getAmountAsLong(0));

        // 8 XP fit in the target, but 3 items can only give XP in multiples of 3.
        ItemAccessExperienceHandler items = new ItemAccessExperienceHandler(ItemAccess.forStack(withExperience(3, 10)), ExperienceLibRegistration.EXPERIENCE_COMPONENT.get(), 10);
        SimpleExperienceHandler small = new SimpleExperienceHandler(8);
        // The whole slot move is undone rather than cut down to a multiple of 3. So 0 is reported
        // and the amounts stay 30 and 0.
        assertEquals(0, transfer(true, transaction -> ExperienceHandlerUtil.move(items, small, 30, transaction)));
        assertEquals(List.of(30L, 0L), List.of(items.getAmountAsLong(0), small.getAmountAsLong(0)));

        // A negative limit throws IllegalArgumentException even with a null transaction.
        assertThrows(IllegalArgumentException.class, () -> ExperienceHandlerUtil.move(from, to, -1, null));
        // Passing a null transaction while the helper's transaction is open fails as
        // ReportedException.
        assertThrows(ReportedException.class, () -> transfer(true, transaction -> ExperienceHandlerUtil.move(to, from, 1, null)));
    }

    @Test
    void fullnessAndComparatorSignalFollowTheStoredShare() {
        SimpleExperienceHandler tank = new SimpleExperienceHandler(100);
        // Empty gives 0, and 1 of 100 already gives 1 rather than rounding down to 0. A full tank
        // gives 15, and isFull is false at 1 and true at 100.
        assertEquals(0, ExperienceHandlerUtil.getRedstoneSignalFromExperienceHandler(tank));
        tank.setExperience(0, 1);
        assertEquals(1, ExperienceHandlerUtil.getRedstoneSignalFromExperienceHandler(tank));
        assertFalse(ExperienceHandlerUtil.isFull(tank));
        tank.setExperience(0, 100);
        assertEquals(15, ExperienceHandlerUtil.getRedstoneSignalFromExperienceHandler(tank));
        assertTrue(ExperienceHandlerUtil.isFull(tank));
    }

    @Test
    void handlersReadBackWhatTheyWrote() {
        SimpleExperienceHandler tank = new SimpleExperienceHandler(100, 20, 30);
        tank.setExperience(0, 42);
        // The copy starts with capacity 0, so the check shows that deserialize restores capacity
        // and both limits as well as the amount 42.
        SimpleExperienceHandler tankCopy = new SimpleExperienceHandler(0);
        tankCopy.deserialize(written(tank));
        assertEquals(List.of(42L, 100L, 30L, 20L), List.of(tankCopy.getAmountAsLong(0), tankCopy.getCapacityAsLong(0, ExperienceResource.EMPTY), tankCopy.getMaxInsert(0), tankCopy.getMaxExtract(0)));

        // Only slot 1 is filled, so the copy must keep each amount in its own slot: 0 and 64.
        LimitedExperienceStacksResourceHandler stacks = new LimitedExperienceStacksResourceHandler(2, 100, null);
        transfer(true, transaction -> stacks.insert(1, 64, transaction));
        LimitedExperienceStacksResourceHandler stacksCopy = new LimitedExperienceStacksResourceHandler(2, 100, null);
        stacksCopy.deserialize(written(stacks));
        assertEquals(List.of(0L, 64L), List.of(stacksCopy.getAmountAsLong(0), stacksCopy.getAmountAsLong(1)));
    }

    @Test
    void codecsRoundTripResourcesAndStacks() {
        // EMPTY and a resource of 5 must both come back unchanged through the optional codec and
        // through the network stream codec.
        for (ExperienceResource resource : List.of(ExperienceResource.EMPTY, ExperienceResource.of(5))) {
            assertEquals(resource, ExperienceResource.OPTIONAL_CODEC.codec().decode(ExperienceResource.OPTIONAL_CODEC.codec().encode(resource)));
            RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
            ExperienceResource.STREAM_CODEC.encode(buffer, resource);
            assertEquals(resource, ExperienceResource.STREAM_CODEC.decode(buffer));
        }
        Object encoded = ExperienceStack.CODEC.codec().encode(new ExperienceStack(7));
        assertEquals(7, ExperienceStack.CODEC.codec().decode(encoded).getAmount());
        // fixedAmountCodec(3) reads the same encoded stack of 7 but yields amount 3, not the
        // encoded 7.
        assertEquals(3, ExperienceStack.fixedAmountCodec(3).codec().decode(encoded).getAmount());
    }

    private static ItemStack withExperience(int count, long experiencePerItem) {
        return ItemResource.of(Items.BUCKET).with(ExperienceLibRegistration.EXPERIENCE_COMPONENT.get(), experiencePerItem).toStack(count);
    }

    /**
     * Serializes into a tag and reads it back as a ValueInput; DISCARDING drops any reported
     * problems.
     */
    private static ValueInput written(ValueIOSerializable handler) {
        TagValueOutput output = TagValueOutput.createWithoutContext(ProblemReporter.DISCARDING);
        handler.serialize(output);
        return TagValueInput.createGlobal(ProblemReporter.DISCARDING, output.buildResult());
    }

    /**
     * Opens a root transaction for each call. Without commit, try-with-resources closes it and
     * rolls it back, but the amount the lambda reported is still returned.
     */
    private static long transfer(boolean commit, ToLongFunction<Transaction> transfer) {
        try (Transaction transaction = Transaction.open(null)) {
            long moved = transfer.applyAsLong(transaction);
            if (commit) transaction.commit();
            return moved;
        }
    }
}
