/*
 * Adds a step after the level renderer finishes its pass, deciding whether to draw progress bars
 * through ProgressBar.render. Config.showWhenLooking picks between the overload that takes the
 * block position found by Helper.getBlockLookingAt and the one without a position.
 * Config.showWhenHolding further requires that the held item's registry key match an entry in
 * Config.itemIds, ignoring case.
 */
package xyz.rensato.cropprogressbar.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xyz.rensato.cropprogressbar.Config;
import xyz.rensato.cropprogressbar.Helper;
import xyz.rensato.cropprogressbar.ProgressBar;

@Mixin(LevelRenderer.class)
public class LevelRendererMixin {
	/**
	 * Injecting at RETURN runs this after renderLevel has drawn the world, reusing its pose stack
	 * and camera.
	 */
	@Inject(
		method = "renderLevel",
		at = @At("RETURN")
	)
	private void cropProgressBar$onRender(final PoseStack matrixStack, final float partialTicks, final long finishNanoTime, final boolean renderBlockOutline, final Camera activeRenderInfo, final GameRenderer gameRenderer, final LightTexture lightTexture, final Matrix4f projectionMatrix, final CallbackInfo ci) {
		// Get client and player
		final Minecraft mc = Minecraft.m_91087_();

		// Mc or player null? return.
		if (mc == null) return;
		final LocalPlayer player = mc.f_91074_;
		if (player == null) return;

		if (Config.showWhenLooking) {
			// Player not looking at a block? return.
			final BlockPos pos = Helper.getBlockLookingAt(player, Config.renderDistance);
			// No block within Config.renderDistance means nothing is drawn in looking mode,
			// whatever the holding setting is.
			if (pos == null) return;

			if (Config.showWhenHolding) {
				final ItemStack item = player.m_21205_();

				// An empty itemIds list can never match, so nothing is drawn when holding is
				// required.
				if (Config.itemIds.isEmpty()) return;

				// player isn't holding an item? return.
				if (item.m_41619_()) return;

				// Render.
				if (Helper.containsIgnoreCase(Config.itemIds, ForgeRegistries.ITEMS.getKey(item.m_41720_()).m_135815_())) {
					ProgressBar.render(matrixStack, activeRenderInfo, mc, pos);
				}
			} else {
				// With only looking mode enabled, any targeted block is passed on with no item
				// check.
				ProgressBar.render(matrixStack, activeRenderInfo, mc, pos);
			}
		} else {
			// This branch duplicates the item checks above but calls the overload without a block
			// position.
			if (Config.showWhenHolding) {
				final ItemStack item = player.m_21205_();

				if (Config.itemIds.isEmpty()) return;

				// player isn't holding an item? return.
				if (item.m_41619_()) return;

				// Render.
				if (Helper.containsIgnoreCase(Config.itemIds, ForgeRegistries.ITEMS.getKey(item.m_41720_()).m_135815_())) {
					ProgressBar.render(matrixStack, activeRenderInfo, mc);
				}
			} else {
				ProgressBar.render(matrixStack, activeRenderInfo, mc);
			}
		}
	}
}
