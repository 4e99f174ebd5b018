/*
 * Tests block-entity syncing between a server-side Machine and a client-side twin at the same
 * position. Machine collects ISyncables from its three experience handlers and one per value type,
 * and the tests use each syncable's list position as the ID its IData carries. The server
 * broadcasts values through SSyncDataPacket. The client hands each entry to the block entity at
 * the packet's position, where the interface's default handleData applies it.
 */
package es.mitaren.experiencelib;

import static org.junit.jupiter.api.Assertions.assertEquals;

import es.mitaren.experiencelib.api.network.IData;
import es.mitaren.experiencelib.api.network.ISyncable;
import es.mitaren.experiencelib.api.network.ISyncableHandler;
import es.mitaren.experiencelib.api.network.data.IntegerData;
import es.mitaren.experiencelib.api.network.syncable.BooleanSyncable;
import es.mitaren.experiencelib.api.network.syncable.ComponentSyncable;
import es.mitaren.experiencelib.api.network.syncable.DoubleSyncable;
import es.mitaren.experiencelib.api.network.syncable.EnumSyncable;
import es.mitaren.experiencelib.api.network.syncable.FloatSyncable;
import es.mitaren.experiencelib.api.network.syncable.IdentifierSyncable;
import es.mitaren.experiencelib.api.network.syncable.IntegerSyncable;
import es.mitaren.experiencelib.api.network.syncable.LongSyncable;
import es.mitaren.experiencelib.api.network.syncable.NbtSyncable;
import es.mitaren.experiencelib.api.network.syncable.StringSyncable;
import es.mitaren.experiencelib.common.network.server.SSyncDataPacket;
import es.mitaren.experiencelib.transfer.ExperienceStacksResourceHandler;
import es.mitaren.experiencelib.transfer.LimitedExperienceStacksResourceHandler;
import es.mitaren.experiencelib.transfer.SimpleExperienceHandler;

import io.netty.buffer.Unpooled;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.transfer.transaction.Transaction;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SyncTest {
    static final BlockPos POS = new BlockPos(1, 64, 2);
    /**
     * Fresh for each test method, since JUnit creates a new instance per test by default.
     */
    final ServerLevel server = new ServerLevel();
    final Level client = new Level();

    enum Mode { OFF, ON }

    /**
     * Serves as both the server original and its client twin, so values() can compare the two
     * field by field.
     */
    static class Machine extends BlockEntity implements ISyncableHandler {
        final SimpleExperienceHandler simple = new SimpleExperienceHandler(1000);
        final ExperienceStacksResourceHandler stacks = new ExperienceStacksResourceHandler(1, 1000, null);
        final LimitedExperienceStacksResourceHandler limited = new LimitedExperienceStacksResourceHandler(1, 1000, null);
        final List<ISyncable<?, ?>> syncables = new ArrayList<>();
        boolean flag;
        int number;
        long count;
        float ratio;
        double share;
        String name = "";
        CompoundTag tag = new CompoundTag();
        Identifier id = ExperienceLib.rl("none");
        Component label = Component.literal("");
        Enum<?> mode = Mode.OFF;
        /**
         * Counts every handleData call, so tests can tell how many entries arrived.
         */
        int received;

        Machine(BlockPos pos) {
            super(pos);
            // Handler entries are added first, so each field syncable's ID depends on how many
            // entries the handlers contribute.
            simple.getStuffToSync(syncables::add);
            stacks.getStuffToSync(syncables::add);
            limited.getStuffToSync(syncables::add);
            syncables.addAll(List.of(
                BooleanSyncable.create(() -> flag, value -> flag = value),
                IntegerSyncable.create(() -> number, value -> number = value),
                LongSyncable.create(() -> count, value -> count = value),
                FloatSyncable.create(() -> ratio, value -> ratio = value),
                DoubleSyncable.create(() -> share, value -> share = value),
                StringSyncable.create(() -> name, value -> name = value),
                NbtSyncable.create(() -> tag, value -> tag = value),
                IdentifierSyncable.create(() -> id, value -> id = value),
                ComponentSyncable.create(() -> label, value -> label = value),
                EnumSyncable.create(() -> mode, value -> mode = value)));
        }

        List<Object> values() {
            return List.of(simple.getAmountAsLong(0), stacks.getAmountAsLong(0), limited.getAmountAsLong(0), flag, number, count, ratio, share, name, tag, id, label, mode);
        }

        @Override
        public List<ISyncable<?, ?>> getStuffToSync() {
            return syncables;
        }

        @Override
        public BlockEntity getEntity() {
            return this;
        }

        @Override
        public void handleData(IData<?> data) {
            received++;
            // Counts the entry, then leaves applying it to the interface's default handleData.
            ISyncableHandler.super.handleData(data);
        }
    }

    @BeforeAll
    static void loadMod(@TempDir Path gameDir) throws Exception {
        ModLoader.load(Dist.CLIENT, gameDir);
    }

    @Test
    void theClientTwinReceivesAllValuesEvery100TicksAndChangesBetween() {
        // A client player in the client Level is set before anything is delivered; the codec-only
        // test skips this.
        Minecraft.getInstance().player = new Player(client);
        Machine machine = new Machine(POS);
        Machine twin = new Machine(POS);
        server.setBlockEntity(machine);
        client.setBlockEntity(twin);
        // Committed so the three handlers hold 10, 20 and 30 before the first broadcast.
        try (Transaction transaction = Transaction.open(null)) {
            machine.simple.insert(0, 10, transaction);
            machine.stacks.insert(0, 20, transaction);
            machine.limited.insert(0, 30, transaction);
            transaction.commit();
        }
        setValues(machine);
        server.setGameTime(100);
        machine.broadcastChanges();
        assertEquals(machine.values(), twin.values());
        // At game time 100 the twin receives exactly one entry per syncable and ends up with equal
        // values.
        assertEquals(machine.syncables.size(), twin.received);

        server.setGameTime(101);
        machine.broadcastChanges();
        // Reset after tick 101 so only tick 102 is measured: with nothing changed, nothing is
        // sent.
        twin.received = 0;
        server.setGameTime(102);
        machine.broadcastChanges();
        assertEquals(0, twin.received);

        // Changing one field between broadcasts sends just that one entry.
        machine.number = 5;
        server.setGameTime(103);
        machine.broadcastChanges();
        assertEquals(1, twin.received);
        assertEquals(5, twin.number);
    }

    @Test
    void everyDataTypeCrossesTheSyncPacket() {
        Machine machine = new Machine(POS);
        setValues(machine);
        List<IData<?>> sent = new ArrayList<>();
        // IDs are shorts, so the loop counter is too; each entry's ID is its list position.
        for (short i = 0; i < machine.syncables.size(); i++) {
            sent.add(machine.syncables.get(i).getData(i));
        }
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
        SSyncDataPacket.CODEC.encode(buffer, new SSyncDataPacket(POS, sent));
        SSyncDataPacket read = SSyncDataPacket.CODEC.decode(buffer);
        assertEquals(POS, read.entityPos());
        // Every entry must come back with the same ID, type and value.
        assertEquals(describe(sent), describe(read.data()));

        // A hand-built packet at POS that names an unregistered type identifier must decode to an
        // empty data list instead of failing.
        buffer.writeBlockPos(POS);
        buffer.writeShort(1);
        buffer.writeIdentifier(ExperienceLib.rl("unknown"));
        buffer.writeShort(0);
        assertEquals(List.of(), SSyncDataPacket.CODEC.decode(buffer).data());
    }

    @Test
    void dataGoesToTheBlockEntityAtThePacketsPosition() {
        Minecraft.getInstance().player = new Player(client);
        Machine here = new Machine(POS);
        Machine elsewhere = new Machine(new BlockPos(9, 9, 9));
        client.setBlockEntity(here);
        client.setBlockEntity(elsewhere);
        // This must be the IntegerSyncable's position in Machine's list. The handlers' entries and
        // the boolean come before it, so the handlers contribute 12, and reordering them shifts
        // this index.
        short integerIndex = 13;
        // The second packet targets (0, 0, 0), where no block entity was placed, and must change
        // nothing.
        PacketDistributor.sendToPlayersTrackingChunk(server, ChunkPos.containing(POS), new SSyncDataPacket(POS, List.of(new IntegerData(integerIndex, 7))),
            new SSyncDataPacket(new BlockPos(0, 0, 0), List.of(new IntegerData(integerIndex, 8))));
        // Only the twin at POS gets 7; the machine at (9, 9, 9) receives no entry from either
        // packet.
        assertEquals(7, here.number);
        assertEquals(0, elsewhere.received);
    }

    /**
     * Every value differs from Machine's defaults, so each counts as a change. 3_000_000_000
     * exceeds the int range, and 0.5 and 0.25 are exact in binary, so equality survives the round
     * trip. The label nests a translatable component with an argument and an appended literal.
     */
    private static void setValues(Machine machine) {
        CompoundTag tag = new CompoundTag();
        tag.putInt("level", 3);
        tag.putString("owner", "Steve");
        machine.flag = true;
        machine.number = 2;
        machine.count = 3_000_000_000L;
        machine.ratio = 0.5f;
        machine.share = 0.25;
        machine.name = "tank";
        machine.tag = tag;
        machine.id = ExperienceLib.rl("tank");
        machine.label = Component.translatable("experiencelib.resource.tooltip", Component.literal("7")).append("!");
        machine.mode = Mode.ON;
    }

    private static List<List<Object>> describe(List<IData<?>> data) {
        // Compares entries by ID, type and value rather than by the IData objects themselves.
        return data.stream().map(entry -> List.<Object>of(entry.getID(), entry.getType(), entry.getValue())).toList();
    }
}
