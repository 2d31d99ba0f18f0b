package com.tools.tv.remote.samsung;

import android.content.Context;
import android.hardware.IConsumerIrService;

import org.robolectric.shadows.ShadowServiceManager;

/**
 * Stand-in for the phone's IR emitter (a device): Robolectric publishes none, so this binder is
 * registered as the consumer IR service and keeps what ConsumerIrManager hands it.
 */
public class IrEmitterStandIn extends IConsumerIrService.Stub {
    public boolean hasEmitter = true;
    public int transmits;
    public int frequency;
    public int[] pattern;

    public static IrEmitterStandIn register() {
        IrEmitterStandIn emitter = new IrEmitterStandIn();
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class, emitter);
        return emitter;
    }

    @Override
    public boolean hasIrEmitter() {
        return hasEmitter;
    }

    @Override
    public void transmit(String packageName, int carrierFrequency, int[] pattern) {
        transmits++;
        frequency = carrierFrequency;
        this.pattern = pattern;
    }

    @Override
    public int[] getCarrierFrequencies() {
        return new int[] {30000, 60000};
    }
}
