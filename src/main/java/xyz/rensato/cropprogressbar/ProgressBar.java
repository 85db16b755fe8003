/*
 * Draws a growth bar above crop blocks, either for every block in a cube around the player or for
 * one target block. Both render overloads turn each block state into a progress value through
 * getCropInfo and filter it by Config.showWhenGrown. Blocks that pass go to renderProgressBar,
 * which draws a dark background quad and a red-to-green fill quad. getCropInfo checks known block
 * classes first, then CropBlock ages, then integer properties named like age or growth. Sizes and
 * scan distance come from ConfigCache.
 */
package xyz.rensato.cropprogressbar;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Collection;
import java.util.Optional;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BeetrootBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CocoaBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.NetherWartBlock;
import net.minecraft.world.level.block.StemBlock;
import net.minecraft.world.level.block.SweetBerryBushBlock;
import net.minecraft.world.level.block.TorchflowerCropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;

public class ProgressBar {

    /**
     * Checks every position in a cube of side 2*range+1 centred on the player's block, so the cost
     * grows with the cube of the range.
     */
    public static void render(PoseStack matrices, Camera camera, Minecraft client) {
        Level world = client.f_91073_;
        // Returns before the paired m_85836_ and m_85849_ calls, so the two stay balanced.
        if (world == null || client.f_91074_ == null) return;

        Vec3 cameraPos = camera.m_90583_();
        BlockPos playerPos = client.f_91074_.m_20183_();

        matrices.m_85836_();

        int range = ConfigCache.getRenderDistance();
        for (int x = -range; x <= range; x++) {
            for (int y = -range; y <= range; y++) {
                for (int z = -range; z <= range; z++) {
                    BlockPos pos = playerPos.m_7918_(x, y, z);
                    BlockState state = world.m_8055_(pos);
                    Block block = state.m_60734_();

                    Optional<CropInfo> cropInfo = getCropInfo(state, block);
                    if (cropInfo.isPresent()) {
                        float progress = cropInfo.get().progress;
                        // With showWhenGrown set, progress 1.0 is drawn too; otherwise only values
                        // in [0, 1) are. In both branches, values outside [0, 1] are skipped.
                        if (Config.showWhenGrown) {
                            if (progress >= 0.0f && progress <= 1.0f) {
                                renderProgressBar(matrices, cameraPos, pos, progress, block, client);
                            }
                        } else {
                            if (progress >= 0.0f && progress < 1.0f) {
                                renderProgressBar(matrices, cameraPos, pos, progress, block, client);
                            }
                        }
                    }
                }
            }
        }

        matrices.m_85849_();
    }

    /**
     * Single-block variant that applies the same lookup and filter to targetBlock only. A null
     * target draws nothing.
     */
    public static void render(PoseStack matrices, Camera camera, Minecraft client, BlockPos targetBlock) {
        Level world = client.f_91073_;
        if (world == null || client.f_91074_ == null) return;

        Vec3 cameraPos = camera.m_90583_();
        matrices.m_85836_();

        if (targetBlock != null) {
            BlockState state = world.m_8055_(targetBlock);
            Block block = state.m_60734_();

            Optional<CropInfo> cropInfo = getCropInfo(state, block);
            if (cropInfo.isPresent()) {
                float progress = cropInfo.get().progress;
                if (Config.showWhenGrown) {
                    if (progress >= 0.0f && progress <= 1.0f) {
                        renderProgressBar(matrices, cameraPos, targetBlock, progress, block, client);
                    }
                } else {
                    if (progress >= 0.0f && progress < 1.0f) {
                        renderProgressBar(matrices, cameraPos, targetBlock, progress, block, client);
                    }
                }
            }
        }

        matrices.m_85849_();
    }

    private static void renderProgressBar(PoseStack matrices, Vec3 cameraPos, BlockPos pos,
                                          float progress, Block block, Minecraft client) {
        matrices.m_85836_();

        // Each offset is the world coordinate minus the camera coordinate. x and z land on the
        // block's horizontal centre (+0.5), and y sits the configured offset above the block's
        // base.
        double x = pos.m_123341_() + 0.5 - cameraPos.m_7096_();
        double y = pos.m_123342_() + ConfigCache.getBarYOffset() - cameraPos.m_7098_();
        double z = pos.m_123343_() + 0.5 - cameraPos.m_7094_();

        matrices.m_85837_(x, y, z);

        // Billboard the bar so it always faces the camera
        matrices.m_252781_(client.m_91290_().m_253208_());
        // Each bar unit becomes 0.025 blocks, so the default width of 25 spans 0.625 blocks. The
        // negative x and y factors flip those axes.
        matrices.m_85841_(-0.025f, -0.025f, 0.025f);

        Matrix4f matrix = matrices.m_85850_().m_252922_();

        MultiBufferSource.BufferSource bufferSource = client.m_91269_().m_110104_();
        VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_269166_());

        float halfWidth = ConfigCache.getBarWidth() / 2;
        float barHeight = ConfigCache.getBarHeight();
        float borderThickness = 1f;

        // The background covers the full width and height at depth 0.01, while the fill uses
        // -0.01, so the two quads never share a depth.
        drawQuad(vertexConsumer, matrix, -halfWidth, 0, halfWidth, barHeight, 0.1f, 0.1f, 0.1f, 0.9f, 0.01f);

        // The fill is the inner width inside a 1-unit border on each side, scaled by progress.
        // With width 25 and progress 0.5, this gives (25 - 2) * 0.5 = 11.5.
        float progressWidth = (ConfigCache.getBarWidth() - borderThickness * 2) * progress;

        // Fill color shifts from red to green as the crop grows
        float r = 1.0f - progress;
        float g = progress;
        float b = 0.0f;

        // At progress 0 the width is 0, so only the background is drawn.
        if (progressWidth > 0) {
            drawQuad(vertexConsumer, matrix,
                    -halfWidth + borderThickness, borderThickness,
                    -halfWidth + borderThickness + progressWidth, barHeight - borderThickness,
                    r, g, b, 0.95f, -0.01f
            );
        }

        bufferSource.m_109911_();
        matrices.m_85849_();
    }

    /**
     * Emits the four corners of an axis-aligned rectangle at depth z, in the order (x1,y1),
     * (x1,y2), (x2,y2), (x2,y1), all with the same colour.
     */
    private static void drawQuad(VertexConsumer buffer, Matrix4f matrix,
                                 float x1, float y1, float x2, float y2,
                                 float r, float g, float b, float a,
                                 float z) {
        buffer.m_252986_(matrix, x1, y1, z).m_85950_(r, g, b, a).m_5752_();
        buffer.m_252986_(matrix, x1, y2, z).m_85950_(r, g, b, a).m_5752_();
        buffer.m_252986_(matrix, x2, y2, z).m_85950_(r, g, b, a).m_5752_();
        buffer.m_252986_(matrix, x2, y1, z).m_85950_(r, g, b, a).m_5752_();
    }

    /**
     * Progress is the current age divided by the top age. For example, a stem at age 3 gives 3 / 7
     * ≈ 0.43. A CropBlock whose age cannot be read falls through to the property searches. Empty
     * means no usable growth property was found.
     */
    private static Optional<CropInfo> getCropInfo(BlockState state, Block block) {
        if (block instanceof StemBlock) {
            int age = state.m_61143_(StemBlock.f_57013_);
            return Optional.of(new CropInfo(age / 7.0f));
        } else if (block instanceof SweetBerryBushBlock) {
            int age = state.m_61143_(SweetBerryBushBlock.f_57244_);
            return Optional.of(new CropInfo(age / 3.0f));
        } else if (block instanceof NetherWartBlock) {
            int age = state.m_61143_(NetherWartBlock.f_54967_);
            return Optional.of(new CropInfo(age / 3.0f));
        } else if (block instanceof CocoaBlock) {
            int age = state.m_61143_(CocoaBlock.f_51736_);
            return Optional.of(new CropInfo(age / 2.0f));
        } else if (block instanceof CropBlock) {
            Optional<CropInfo> cropBlockInfo = getVanillaCropProgress(state, (CropBlock)block);
            if (cropBlockInfo.isPresent()) {
                return cropBlockInfo;
            }
        }

        Collection<Property<?>> properties = state.m_61147_();

        // Fallback for modded crops: an integer "age" property
        for (Property<?> property : properties) {
            // Only the first integer property named age, in any letter case, is used. The divisor
            // is its largest allowed value, so ages 0–5 at age 3 give 0.6.
            if (property instanceof IntegerProperty && property.m_61708_().equalsIgnoreCase("age")) {
                IntegerProperty ageProperty = (IntegerProperty)property;
                int currentAge = state.m_61143_(ageProperty);

                Collection<Integer> possibleValues = ageProperty.m_6908_();
                int maxAge = possibleValues.stream().max(Integer::compareTo).orElse(7);

                float progress = (float)currentAge / maxAge;
                return Optional.of(new CropInfo(progress));
            }
        }

        // Last resort: any integer property whose name suggests growth
        for (Property<?> property : properties) {
            // Lower-casing makes the substring checks case-insensitive, so a property named
            // GrowthStage also matches.
            String propName = property.m_61708_().toLowerCase();

            if (property instanceof IntegerProperty && (
                    propName.contains("growth") ||
                            propName.contains("stage") ||
                            propName.contains("maturity"))) {

                IntegerProperty growthProperty = (IntegerProperty)property;
                int currentValue = state.m_61143_(growthProperty);

                Collection<Integer> possibleValues = growthProperty.m_6908_();
                int maxValue = possibleValues.stream().max(Integer::compareTo).orElse(1);

                // A top value of 0 or less is skipped rather than used as a divisor, and the
                // search moves on to the next property.
                if (maxValue > 0) {
                    float progress = (float)currentValue / maxValue;
                    return Optional.of(new CropInfo(progress));
                }
            }
        }

        return Optional.empty();
    }

    /**
     * Torchflower and beetroot use fixed divisors; any other crop divides the shared age by
     * m_7419_(). Each read is guarded by m_61138_. Any exception yields empty, which sends
     * getCropInfo on to its property search.
     */
    private static Optional<CropInfo> getVanillaCropProgress(BlockState state, CropBlock crop) {
        try {
            if (crop instanceof TorchflowerCropBlock) {
                if (state.m_61138_(TorchflowerCropBlock.f_271086_)) {
                    int age = state.m_61143_(TorchflowerCropBlock.f_271086_);
                    return Optional.of(new CropInfo(age / 2.0f));
                }
            } else if (crop instanceof BeetrootBlock) {
                if (state.m_61138_(BeetrootBlock.f_49657_)) {
                    int age = state.m_61143_(BeetrootBlock.f_49657_);
                    return Optional.of(new CropInfo(age / 3.0f));
                }
            }

            if (state.m_61138_(CropBlock.f_52244_)) {
                int age = state.m_61143_(CropBlock.f_52244_);
                int maxAge = crop.m_7419_();
                return Optional.of(new CropInfo((float)age / maxAge));
            }
        } catch (Exception ignored) {
        }

        return Optional.empty();
    }

    /**
     * Wraps a single progress value, so an empty Optional can mean "not a crop" while progress 0
     * stays a real value.
     */
    private static class CropInfo {
        final float progress;

        CropInfo(float progress) {
            this.progress = progress;
        }
    }
}
