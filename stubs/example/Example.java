// Stand-in for the game starting the mod: loads it, builds a small world around a player, draws one frame
// through the mixin's handler and prints each bar drawn.
package example;

import com.mojang.blaze3d.vertex.PoseStack;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LightTexture;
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

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xyz.rensato.cropprogressbar.ConfigCache;
import xyz.rensato.cropprogressbar.Main;
import xyz.rensato.cropprogressbar.mixin.LevelRendererMixin;

public class Example {
    public static void main(String[] args) throws ReflectiveOperationException {
        new Main(new FMLJavaModLoadingContext());
        Minecraft mc = new Minecraft();
        Item hoe = new Item();
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", "diamond_hoe"), hoe);
        Level level = new Level();
        place(level, 2, 0, new CropBlock(), CropBlock.f_52244_, 3);
        place(level, -2, 0, new BeetrootBlock(), BeetrootBlock.f_49657_, 3);
        place(level, 0, 2, new TorchflowerCropBlock(), TorchflowerCropBlock.f_271086_, 1);
        place(level, 0, -2, new StemBlock(), StemBlock.f_57013_, 7);
        place(level, 2, 2, new SweetBerryBushBlock(), SweetBerryBushBlock.f_57244_, 1);
        place(level, -2, 2, new NetherWartBlock(), NetherWartBlock.f_54967_, 2);
        place(level, 2, -2, new CocoaBlock(), CocoaBlock.f_51736_, 0);
        place(level, -2, -2, new Block(), new IntegerProperty("age", 0, 5), 2);
        place(level, 4, 0, new Block(), new IntegerProperty("stage", 0, 4), 1);
        level.setBlock(new BlockPos(-4, 64, 0), new BlockState(new Block(), Map.of()));
        LocalPlayer player = new LocalPlayer(level, new Vec3(0.5, 64, 0.5));
        player.mainHand = new ItemStack(hoe);
        player.look = new Vec3(0, -1.12, 2); // from the eye to the middle of the torchflower
        mc.f_91073_ = level;
        mc.f_91074_ = player;

        Vec3 eye = player.eye();
        List<List<List<Vertex>>> bars = drawFrame(mc);
        if (bars.isEmpty()) System.out.println("No bar was drawn.");
        for (List<List<Vertex>> bar : bars) {
            // The background's first corner sits at the bar's anchor: the block's centre, raised by barYOffset.
            Vertex anchor = bar.get(0).get(0), opposite = bar.get(0).get(2);
            BlockPos under = new BlockPos((int) Math.floor((anchor.x() + opposite.x()) / 2 + eye.x()),
                    (int) Math.round(anchor.y() + eye.y() - ConfigCache.getBarYOffset()), (int) Math.floor(anchor.z() + eye.z()));
            String kind = level.m_8055_(under).m_60734_().getClass().getSimpleName();
            System.out.printf("bar over %s %s: fill %.2f%n", kind, under, bar.size() > 1 ? bar.get(1).get(0).g() : 0f);
        }
    }

    private static void place(Level level, int x, int z, Block block, IntegerProperty age, int value) {
        level.setBlock(new BlockPos(x, 64, z), new BlockState(block, Map.of(age, value)));
    }

    /** Calls the mixin's handler as the woven renderLevel does at its return; gives the batches it drew. */
    public static List<List<List<Vertex>>> drawFrame(Minecraft mc) throws ReflectiveOperationException {
        Method handler = LevelRendererMixin.class.getDeclaredMethod("cropProgressBar$onRender", PoseStack.class, float.class, long.class,
                boolean.class, Camera.class, GameRenderer.class, LightTexture.class, Matrix4f.class, CallbackInfo.class);
        handler.setAccessible(true);
        List<List<List<Vertex>>> batches = mc.m_91269_().m_110104_().batches;
        batches.clear();
        // Partial tick, frame time and projection matrix are fixed at 1, 0 and identity, and the
        // pose stack starts as identity, where the game passes each frame's values and a pose
        // stack already turned to the camera.
        handler.invoke(new LevelRendererMixin(), new PoseStack(), 1.0F, 0L, true, new Camera(mc.f_91074_.eye()),
                new GameRenderer(), new LightTexture(), new Matrix4f(), new CallbackInfo("renderLevel", false));
        return batches;
    }
}
