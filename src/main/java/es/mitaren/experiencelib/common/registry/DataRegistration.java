/*
 * Creates a custom registry of data types and registers one entry per supported value kind:
 * booleans, numbers, strings, NBT compounds, identifiers, chat components and enums. Each entry
 * pairs a value class with a factory for its syncable wrapper and one for its network data object,
 * so a type found in this registry can both track a value and rebuild it. Entries are held by a
 * deferred register, so the suppliers yield values only after register has been called with the
 * mod event bus and registration has run.
 */
package es.mitaren.experiencelib.common.registry;

import es.mitaren.experiencelib.api.network.DataType;
import es.mitaren.experiencelib.api.network.EnumDataType;
import es.mitaren.experiencelib.api.network.IData;
import es.mitaren.experiencelib.api.network.data.BooleanData;
import es.mitaren.experiencelib.api.network.data.ComponentData;
import es.mitaren.experiencelib.api.network.data.DoubleData;
import es.mitaren.experiencelib.api.network.data.EnumData;
import es.mitaren.experiencelib.api.network.data.FloatData;
import es.mitaren.experiencelib.api.network.data.IdentifierData;
import es.mitaren.experiencelib.api.network.data.IntegerData;
import es.mitaren.experiencelib.api.network.data.LongData;
import es.mitaren.experiencelib.api.network.data.NbtData;
import es.mitaren.experiencelib.api.network.data.StringData;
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

import java.util.Locale;
import java.util.function.Supplier;

import lombok.AccessLevel;
import lombok.NoArgsConstructor;

import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

@NoArgsConstructor(access = AccessLevel.PRIVATE)
public final class DataRegistration {
  /**
   * Entries go under the experiencelib namespace in the registry named by DataType.REGISTRY_KEY.
   */
  public static final DeferredRegister<DataType<? extends IData<?>, ?>> DATAS = DeferredRegister.create(DataType.REGISTRY_KEY, "experiencelib");
  /**
   * makeRegistry creates that registry itself; the empty lambda keeps the builder defaults.
   */
  public static final Registry<DataType<? extends IData<?>, ?>> DATA_REGISTRY = DATAS.makeRegistry(builder -> {});

  /**
   * Each entry links the boxed value class, the syncable factory and the data constructor;
   * "boolean" ends up as "experiencelib:boolean".
   */
  public static final Supplier<DataType<BooleanData, Boolean>> BOOLEAN_DATA = create("boolean", DataType.create(Boolean.class, BooleanSyncable::create, BooleanData::new));
  public static final Supplier<DataType<IntegerData, Integer>> INTEGER_DATA = create("integer", DataType.create(Integer.class, IntegerSyncable::create, IntegerData::new));
  public static final Supplier<DataType<DoubleData, Double>> DOUBLE_DATA = create("double", DataType.create(Double.class, DoubleSyncable::create, DoubleData::new));
  public static final Supplier<DataType<FloatData, Float>> FLOAT_DATA = create("float", DataType.create(Float.class, FloatSyncable::create, FloatData::new));
  public static final Supplier<DataType<StringData, String>> STRING_DATA = create("string", DataType.create(String.class, StringSyncable::create, StringData::new));
  public static final Supplier<DataType<LongData, Long>> LONG_DATA = create("long", DataType.create(Long.class, LongSyncable::create, LongData::new));
  public static final Supplier<DataType<NbtData, CompoundTag>> NBT_DATA = create("nbt", DataType.create(CompoundTag.class, NbtSyncable::create, NbtData::new));
  public static final Supplier<DataType<IdentifierData, Identifier>> IDENTIFIER_DATA = create("identifier", DataType.create(Identifier.class, IdentifierSyncable::create, IdentifierData::new));
  public static final Supplier<DataType<ComponentData, Component>> COMPONENT_DATA = create("component", DataType.create(Component.class, ComponentSyncable::create, ComponentData::new));
  /**
   * The reader lambda's second argument is cast to Class<Enum<?>> and passed with the others to
   * EnumData.readData.
   */
  public static final Supplier<EnumDataType<?>> ENUM_DATA = create("enum", EnumDataType.createEnum(
    EnumSyncable::create,
    (t, c, b) -> EnumData.readData(t, (Class<Enum<?>>) c, b)
  ));

  /**
   * Lowercases with the English locale so the path doesn't depend on the default locale; under a
   * Turkish default, "I" would otherwise become a dotless i.
   */
  private static <D extends IData<T>, T> Supplier<DataType<D, T>> create(String path, DataType<D, T> dataType) {
    // The supplier returns the same prebuilt instance on every call.
    return DATAS.register(path.toLowerCase(Locale.ENGLISH), () -> dataType);
  }

  /**
   * Same registration as above, for the enum entry's type.
   */
  private static Supplier<EnumDataType<?>> create(String path, EnumDataType<?> dataType) {
    return DATAS.register(path.toLowerCase(Locale.ENGLISH), () -> dataType);
  }

  /**
   * Must be called with the mod event bus before registration runs; otherwise the registry is
   * never created and the suppliers above have nothing to return.
   */
  public static void register(IEventBus eventBus) {
    DATAS.register(eventBus);
  }
}
