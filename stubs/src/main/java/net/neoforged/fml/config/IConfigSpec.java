// Stand-in for FML's IConfigSpec: what the loader asks of a config's specification.
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;

public interface IConfigSpec {
    /**
     * Puts the default in place of each value that is missing or that the spec refuses; true when
     * anything changed.
     */
    boolean correct(CommentedConfig config);

    void acceptConfig(CommentedConfig config);
}
