/*
 * Tests a builder of ViewModelProvider factories keyed by Kotlin class, along with a writable
 * CreationExtras. A provider over a built factory makes a registered view model from the extras
 * given to that provider. A factory built before a class was added refuses that class. A
 * MutableExtras made from another starts with its entries, but later changes reach only the copy.
 */
package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;

import org.junit.Test;

/** The ViewModel factory and its extras, called as a caller calls them. */
public class ViewModelFactoryTest {
    /**
     * An anonymous key without its own equals, so a value is found only through this same
     * instance.
     */
    private static final CreationExtras.Key<String> NAME = new CreationExtras.Key<String>() {
    };

    public static final class Greeting extends ViewModel {
        final String name;

        Greeting(String name) {
            this.name = name;
        }
    }

    public static final class Farewell extends ViewModel {
    }

    /**
     * Reads NAME from whatever extras the provider hands over; with NAME absent the Greeting gets
     * a null name.
     */
    private static final Function1<CreationExtras, Greeting> GREETING = extras -> new Greeting(extras.get(NAME));

    @Test
    public void aProviderMakesTheRegisteredViewModelFromItsExtras() {
        InitializerBuilder builder = new InitializerBuilder();
        builder.addInitializer(JvmClassMappingKt.getKotlinClass(Greeting.class), GREETING);
        MutableExtras extras = new MutableExtras();
        extras.set(NAME, "Oasis");
        // These extras are the ones the factory's initializer receives, so the name set above
        // reaches Greeting.
        ViewModelProvider provider = new ViewModelProvider(new ViewModelStore(), builder.build(), extras);
        assertEquals("Oasis", provider.get(Greeting.class).name);
    }

    @Test
    public void aClassWithoutInitializerThrowsEvenWhenAddedAfterBuild() {
        InitializerBuilder builder = new InitializerBuilder();
        builder.addInitializer(JvmClassMappingKt.getKotlinClass(Greeting.class), GREETING);
        // The factory is taken before Farewell is added, and the failure below shows that a built
        // factory does not see later additions.
        ViewModelProvider.Factory factory = builder.build();
        builder.addInitializer(JvmClassMappingKt.getKotlinClass(Farewell.class), extras -> new Farewell());
        ViewModelProvider provider = new ViewModelProvider(new ViewModelStore(), factory, CreationExtras.Empty.INSTANCE);
        IllegalArgumentException thrown = assertThrows(IllegalArgumentException.class, () -> provider.get(Farewell.class));
        // The exact message ends with the class's binary name, which for a nested class contains a
        // dollar sign.
        assertEquals("No initializer set for given class " + Farewell.class.getName(), thrown.getMessage());
    }

    @Test
    public void mutableExtrasCopyTheirStartAndSetReplacesAValue() {
        MutableExtras first = new MutableExtras();
        first.set(NAME, "one");
        // Starts with first's entries; the set on second below must leave first unchanged, as the
        // last assertion checks.
        MutableExtras second = new MutableExtras(first);
        assertEquals("one", second.get(NAME));
        second.set(NAME, "two");
        assertEquals("two", second.get(NAME));
        assertEquals("one", first.get(NAME));
    }
}
