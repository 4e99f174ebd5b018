@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
package es.mitaren.experiencelib.transfer;

import com.mojang.logging.annotations.MethodsReturnNonnullByDefault;

import javax.annotation.ParametersAreNonnullByDefault;
