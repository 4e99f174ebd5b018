// Stand-in for NeoForge's ModConfigSpec: values by path, read from the config the loader hands in.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.neoforged.fml.config.IConfigSpec;

import org.apache.commons.lang3.tuple.Pair;
import org.jspecify.annotations.Nullable;

public class ModConfigSpec implements IConfigSpec {
    private final List<ConfigValue<?>> values;
    private @Nullable CommentedConfig config;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
        values.forEach(value -> value.spec = this);
    }

    @Override
    public boolean correct(CommentedConfig config) {
        boolean corrected = false;
        // Only the values the spec defines are checked, so keys it does not define stay in the
        // file; NeoForge's correct removes them.
        for (ConfigValue<?> value : values) {
            if (!value.validator.test(config.get(value.path))) {
                config.set(value.path, value.defaultValue);
                config.setComment(value.path, value.comment);
                corrected = true;
            }
        }
        return corrected;
    }

    @Override
    public void acceptConfig(CommentedConfig config) {
        this.config = config;
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private @Nullable String comment;

        /**
         * A pending comment is not given to the section here, whereas NeoForge attaches it to the
         * section being pushed.
         */
        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.removeLast();
            return this;
        }

        public Builder comment(String... comment) {
            this.comment = String.join("\n", comment);
            return this;
        }

        public LongValue defineInRange(String name, long defaultValue, long min, long max) {
            List<String> valuePath = new ArrayList<>(path);
            valuePath.add(name);
            LongValue value = new LongValue(valuePath, defaultValue, comment,
                raw -> (raw instanceof Integer || raw instanceof Long) && ((Number) raw).longValue() >= min && ((Number) raw).longValue() <= max);
            comment = null;
            values.add(value);
            return value;
        }

        public <T> Pair<T, ModConfigSpec> configure(Function<Builder, T> consumer) {
            T result = consumer.apply(this);
            return Pair.of(result, new ModConfigSpec(values));
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final T defaultValue;
        private final @Nullable String comment;
        private final Predicate<@Nullable Object> validator;
        private @Nullable ModConfigSpec spec;

        ConfigValue(List<String> path, T defaultValue, @Nullable String comment, Predicate<@Nullable Object> validator) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
            this.validator = validator;
        }

        @Override
        public T get() {
            // The config is read again on every call; NeoForge caches the value until the config
            // is reloaded.
            Preconditions.checkState(spec != null && spec.config != null, "Cannot get config value before config is loaded.");
            return convert(spec.config.get(path));
        }

        @SuppressWarnings("unchecked")
        protected T convert(Object raw) {
            return (T) raw;
        }
    }

    public static class LongValue extends ConfigValue<Long> {
        LongValue(List<String> path, long defaultValue, @Nullable String comment, Predicate<@Nullable Object> validator) {
            super(path, defaultValue, comment, validator);
        }

        @Override
        protected Long convert(Object raw) {
            return ((Number) raw).longValue();
        }
    }
}
