/*
 * Stand-in for CameraX (androidx.camera:camera-lifecycle ProcessCameraProvider), which no
 * registry here serves. There is no camera: the provider binds use cases to a lifecycle, and the
 * frames a test puts in with offerFrame go to the bound analyses while the owner is started.
 * As in CameraX, the provider is handed out through a ListenableFuture, here one already done.
 */
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.UseCase;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private final List<Binding> mBindings = new ArrayList<>();

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return new ListenableFuture<ProcessCameraProvider>() {
            @Override
            public void addListener(Runnable listener, Executor executor) {
                executor.execute(listener);
            }

            @Override
            public boolean cancel(boolean mayInterruptIfRunning) {
                return false;
            }

            @Override
            public boolean isCancelled() {
                return false;
            }

            @Override
            public boolean isDone() {
                return true;
            }

            @Override
            public ProcessCameraProvider get() {
                return INSTANCE;
            }

            @Override
            public ProcessCameraProvider get(long timeout, TimeUnit unit) {
                return INSTANCE;
            }
        };
    }

    public synchronized void bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        for (UseCase useCase : useCases) {
            unbind(useCase);
            mBindings.add(new Binding(owner, useCase));
        }
    }

    public synchronized void unbind(UseCase... useCases) {
        for (UseCase useCase : useCases) {
            for (int i = mBindings.size() - 1; i >= 0; i--) {
                if (mBindings.get(i).useCase == useCase) {
                    mBindings.remove(i);
                }
            }
        }
    }

    public synchronized void unbindAll() {
        mBindings.clear();
    }

    /**
     * Stand-in only: the camera "sees" this frame. Each bound analysis whose owner is started
     * gets it; a frame nobody takes is closed. Returns whether an analysis took it.
     */
    public boolean offerFrame(ImageProxy image) {
        List<ImageAnalysis> targets = new ArrayList<>();
        synchronized (this) {
            for (Binding binding : mBindings) {
                if (binding.useCase instanceof ImageAnalysis
                        && binding.owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    targets.add((ImageAnalysis) binding.useCase);
                }
            }
        }
        if (targets.isEmpty()) {
            image.close();
            return false;
        }
        for (ImageAnalysis analysis : targets) {
            analysis.deliver(image);
        }
        return true;
    }

    private static final class Binding {
        final LifecycleOwner owner;
        final UseCase useCase;

        Binding(LifecycleOwner owner, UseCase useCase) {
            this.owner = owner;
            this.useCase = useCase;
        }
    }
}
