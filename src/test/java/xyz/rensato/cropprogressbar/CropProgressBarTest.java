/*
 * Exercises the mod end to end against the stubs: each test places blocks in a stub Level, draws
 * one frame through Example.drawFrame and reads back the bars the stub BufferSource recorded.
 * Config is shared static state: load writes the JSON file and constructs Main to read it,
 * ConfigCache.refresh takes a snapshot, and tests then set Config fields directly. loadMod runs
 * before every test and rewrites the keys in its JSON, so edits to those keys do not carry over,
 * while keys it leaves out, such as barHeight, keep whatever an earlier load set.
 */
package xyz.rensato.cropprogressbar;

import static org.junit.jupiter.api.Assertions.*;

import example.Example;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource.BufferSource.Vertex;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CropProgressBarTest {
    /**
     * The tests write this file and read it back; it lies under the working directory, so running
     * them creates or overwrites it there.
     */
    private static final Path FILE = Path.of("config/cropprogressbar.json");
    /**
     * Registered as diamond_hoe while the config lists Diamond_Hoe, so holding it gives a bar only
     * because the id is matched without regard to case.
     */
    private static final Item HOE = new Item();
    private static final Item SWORD = new Item();

    static {
        // The registry is a static map shared by every test, so registering once per class is
        // enough.
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", "diamond_hoe"), HOE);
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", "iron_sword"), SWORD);
    }

    /**
     * Constructing it makes it the instance Minecraft.m_91087_ returns, so each test gets a fresh
     * client.
     */
    private final Minecraft mc = new Minecraft();
    private final Level level = new Level();
    /**
     * Stands in block (0, 64, 0) with the eye 1.62 higher, at y 65.62.
     */
    private final LocalPlayer player = new LocalPlayer(level, new Vec3(0.5, 64, 0.5));

    @BeforeEach
    void loadMod() throws Exception {
        load("{\"renderDistance\": 3, \"barWidth\": 12, \"showWhenGrown\": true, \"showWhenHolding\": true,"
                + " \"showWhenLooking\": false, \"itemIds\": [\"Diamond_Hoe\"]}");
        ConfigCache.refresh();
        player.mainHand = new ItemStack(HOE);
        // From the eye at y 65.62 the ray drops 1.12 to 64.5 while moving 2 in z, reaching (0.5,
        // 64.5, 2.5).
        player.look = new Vec3(0, -1.12, 2); // at the middle of (0, 64, 2)
        mc.f_91073_ = level;
        mc.f_91074_ = player;
    }

    /**
     * Each call constructs Main again so it rereads the file; keys absent from the JSON keep their
     * previous values, which settingsInTheFileReachConfigAndEveryEntryIsWritten relies on.
     */
    private static void load(String json) throws Exception {
        Files.createDirectories(FILE.getParent());
        Files.writeString(FILE, json);
        new Main(new FMLJavaModLoadingContext());
    }

    private void crop(int x, int y, int z, int age) {
        level.setBlock(new BlockPos(x, y, z), new BlockState(new CropBlock(), Map.of(CropBlock.f_52244_, age)));
    }

    /** The fill of each bar drawn in one frame; 0 for a bar with no fill quad. */
    private List<Float> fills() throws Exception {
        // Each bar is one batch whose first quad is the background and whose second, when present,
        // is the fill; the fill's green channel carries its fraction.
        return Example.drawFrame(mc).stream().map(bar -> bar.size() > 1 ? bar.get(1).get(0).g() : 0f).toList();
    }

    /** The fill of the bar over a lone block, or null when it gets none. */
    private Float fillOf(Block block, IntegerProperty property, int value) throws Exception {
        // Always the block the default look ray meets, overwriting whatever an earlier call put
        // there.
        level.setBlock(new BlockPos(0, 64, 2), new BlockState(block, Map.of(property, value)));
        List<Float> fills = fills();
        return fills.isEmpty() ? null : fills.get(0);
    }

    @Test
    void settingsInTheFileReachConfigAndEveryEntryIsWritten() throws Exception {
        // No refresh follows, so these checks read Config directly rather than the cached
        // snapshot.
        load("{\"barHeight\": 7, \"showWhenLooking\": true, \"itemIds\": []}");
        assertEquals(7f, Config.barHeight);
        assertTrue(Config.showWhenLooking);
        assertEquals(List.of(), Config.itemIds);
        // The JSON omits renderDistance, so it keeps the 3 that loadMod set.
        assertEquals(3, Config.renderDistance);
        // barYOffset appears in neither JSON string, so finding it written shows that entries not
        // given are saved too.
        assertTrue(Files.readString(FILE).contains("\"barYOffset\": 1.0"));
    }

    @Test
    void barsAreDrawnOverCropsInRangeOnly() throws Exception {
        // With renderDistance 3 around block (0, 64, 0): y 61 and x 3 are 3 away and drawn, x 4
        // and z -4 are 4 away and skipped; ages 7, 3 and 0 give fills 1, 3/7 and 0, the age-0 bar
        // having no fill quad.
        crop(0, 61, 0, 7);
        crop(1, 64, 0, 3);
        crop(3, 64, 0, 0);
        crop(4, 64, 0, 5);
        crop(0, 64, -4, 5);
        assertEquals(List.of(1f, 3 / 7f, 0f), fills());
        List<List<Vertex>> bar = Example.drawFrame(mc).get(1);
        // The background spans barWidth 12 at 0.025 world units each, 0.3 in all; the fill spans
        // 10 of those units times 3/7, and its red channel is 1 - 3/7.
        assertEquals(12 * 0.025f, bar.get(0).get(0).x() - bar.get(0).get(2).x(), 1e-5);
        assertEquals(10 * 3 / 7f * 0.025f, bar.get(1).get(0).x() - bar.get(1).get(2).x(), 1e-5);
        assertEquals(4 / 7f, bar.get(1).get(0).r(), 1e-6);
    }

    @Test
    void grownCropsAreHiddenWhenShowWhenGrownIsOff() throws Exception {
        // Set without ConfigCache.refresh yet it takes effect, so this setting is read from Config
        // each frame, unlike renderDistance and barWidth.
        Config.showWhenGrown = false;
        crop(1, 64, 0, 7);
        crop(2, 64, 0, 6);
        // Only the age-6 crop keeps a bar; age 7 is full growth.
        assertEquals(List.of(6 / 7f), fills());
    }

    @Test
    void vanillaCropsReadTheirOwnAge() throws Exception {
        // Each fraction is age over that block's own maximum: stem 7, berry bush 3, nether wart 3,
        // cocoa 2, wheat 7, beetroot 3, torchflower 2; beetroot and torchflower extend CropBlock,
        // whose m_7419_ gives 7, yet still get 2/3 and 1/2.
        assertEquals(5 / 7f, fillOf(new StemBlock(), StemBlock.f_57013_, 5));
        assertEquals(1 / 3f, fillOf(new SweetBerryBushBlock(), SweetBerryBushBlock.f_57244_, 1));
        assertEquals(2 / 3f, fillOf(new NetherWartBlock(), NetherWartBlock.f_54967_, 2));
        assertEquals(1 / 2f, fillOf(new CocoaBlock(), CocoaBlock.f_51736_, 1));
        assertEquals(2 / 7f, fillOf(new CropBlock(), CropBlock.f_52244_, 2));
        assertEquals(2 / 3f, fillOf(new BeetrootBlock(), BeetrootBlock.f_49657_, 2));
        assertEquals(1 / 2f, fillOf(new TorchflowerCropBlock(), TorchflowerCropBlock.f_271086_, 1));
    }

    @Test
    void otherBlocksFallBackToAnAgeThenAGrowthNamedProperty() throws Exception {
        // The name matches in any case: AGE 2 of a maximum of 5 gives 2/5.
        assertEquals(2 / 5f, fillOf(new Block(), new IntegerProperty("AGE", 0, 5), 2));
        // The state lacks CropBlock.f_52244_, so even a CropBlock falls back to its own age
        // property: 3 of 3 gives 1.
        assertEquals(1f, fillOf(new CropBlock(), new IntegerProperty("age", 0, 3), 3));
        // Growth_Stage counts as growth-named: 1 of 4 gives 1/4.
        assertEquals(1 / 4f, fillOf(new Block(), new IntegerProperty("Growth_Stage", 0, 4), 1));
        // A name with neither age nor growth gives no bar, and neither does an age whose maximum
        // is 0.
        assertNull(fillOf(new Block(), new IntegerProperty("height", 0, 2), 1));
        assertNull(fillOf(new Block(), new IntegerProperty("age", 0, 0), 0));
        assertNull(fillOf(new Block(), new IntegerProperty("stage", 0, 0), 0));
    }

    @Test
    void configCacheKeepsItsSnapshotUntilRefresh() throws Exception {
        // x 5 lies outside distance 3 but inside 6.
        crop(5, 64, 0, 3);
        Config.renderDistance = 6;
        Config.barWidth = 40;
        // Edits to Config stay unseen until refresh: still no bar, and the width is still 12.
        assertEquals(List.of(), fills());
        assertEquals(12f, ConfigCache.getBarWidth());
        ConfigCache.refresh();
        assertEquals(List.of(3 / 7f), fills());
        assertEquals(40f, ConfigCache.getBarWidth());
    }

    @Test
    void lookingModeDrawsTheLookedAtCropAloneAndNothingPastRenderDistance() throws Exception {
        Config.showWhenLooking = true;
        // The looked-at crop at (0, 64, 2) gets the only bar, though (2, 64, 0) is also in range.
        crop(0, 64, 2, 1);
        crop(2, 64, 0, 7);
        assertEquals(List.of(1 / 7f), fills());
        // Along +z at eye height 65.62 the ray enters block (0, 65, 5) after 4.5 blocks, past
        // renderDistance 3, so nothing is drawn.
        crop(0, 65, 5, 1);
        player.look = new Vec3(0, 0, 1);
        assertEquals(List.of(), fills());
    }

    @Test
    void theHoldingRuleAppliesInBothModes() throws Exception {
        crop(0, 64, 2, 1);
        // Each pass checks the same cases: hoe gives a bar, sword or empty hand none, holding rule
        // off a bar regardless, empty itemIds none; the closing lines restore Config and the hand
        // so the second pass starts alike.
        for (boolean looking : new boolean[] {false, true}) {
            Config.showWhenLooking = looking;
            assertEquals(1, fills().size());
            player.mainHand = new ItemStack(SWORD);
            assertEquals(List.of(), fills());
            player.mainHand = ItemStack.EMPTY;
            assertEquals(List.of(), fills());
            Config.showWhenHolding = false;
            assertEquals(1, fills().size());
            Config.showWhenHolding = true;
            player.mainHand = new ItemStack(HOE);
            Config.itemIds = List.of();
            assertEquals(List.of(), fills());
            Config.itemIds = List.of("Diamond_Hoe");
        }
    }
}
