package com.draderel.androidvpos.hardwareFactory;

import android.content.Intent;
import android.os.Bundle;

import com.draderel.androidvpos.AppTest;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.hardwareFactory.newland.NewlandPosFactory;
import com.draderel.androidvpos.memberlist.MemberDetailAct;
import com.draderel.androidvpos.readcard.MemberReadCardAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReadCardTest extends AppTest {
    static final byte[] ZERO_KEY = new byte[6];
    static final byte[] SHOP_KEY = {6, 5, 6, 1, 5, 4};

    /** A model's card reader: a card swiped (or, without a stripe reader, an IC card put in), an M1 card put on it. */
    interface Reader {
        boolean swipe(String number) throws Exception;

        void putM1(String number) throws Exception;

        void removeCards();
    }

    static Object[] model(String maker, Supplier<Reader> device) {
        return new Object[]{maker, device};
    }

    @Test
    @SuppressWarnings("unchecked")
    public void readsCardsOnEachModelWithAReader() {
        Object[][] models = {
                model("lakala", () -> {
                    com.velrorio.cloudpos.aidl.StandInDeviceService s = new com.velrorio.cloudpos.aidl.StandInDeviceService("LKL001");
                    Devices.service("lkl_cloudpos_mid_service", s);
                    return reader(n -> s.swipe(null, n, null), n -> s.putCard(ZERO_KEY, Devices.m1Card(n)), s::removeCard);
                }),
                model("newland", () -> {
                    com.welvovan.cloudpos.aidl.StandInDeviceService s = new com.welvovan.cloudpos.aidl.StandInDeviceService("NL001");
                    Devices.service("nld_cloudpos_device_service", s);
                    return reader(n -> s.swipe(null, n, null), n -> s.putCard(SHOP_KEY, Devices.m1Card(n)), s::removeCard);
                }),
                model("newland", () -> {
                    com.newland.aidl.StandInDeviceService s = new com.newland.aidl.StandInDeviceService("NL002");
                    Devices.service("com.newland.DeviceService", s);
                    return reader(n -> s.swipe(null, n, null), n -> s.putCard(SHOP_KEY, Devices.m1Card(n)), s::removeCard);
                }),
                model("LANDI", () -> reader(n -> com.landicorp.android.eptapi.device.MagCardReader.getInstance().swipe(null, n, null),
                        n -> com.landicorp.android.eptapi.device.RFCardReader.getInstance().putCard(ZERO_KEY, Devices.m1Card(n)),
                        com.landicorp.android.eptapi.device.RFCardReader.getInstance()::removeCard)),
                model("SUNMI", () -> reader(n -> { // an SLE4428 card: one byte, then the number, from address 0x64
                    byte[] memory = Arrays.copyOf(new byte[0x64], 0x64 + 1 + n.length());
                    System.arraycopy(("#" + n).getBytes(), 0, memory, 0x64, n.length() + 1);
                    sunmi.paylib.SunmiPayKernel.getInstance().putSle4428Card(memory);
                    return true;
                }, n -> sunmi.paylib.SunmiPayKernel.getInstance().putMifareCard(SHOP_KEY, Devices.m1Card(n)),
                        sunmi.paylib.SunmiPayKernel.getInstance()::removeCard)),
                model("wizarpos", () -> {
                    com.ixvivik.tunguska.cpos.device.server.StandInDeviceServer s = Devices.cposServer();
                    return reader(n -> s.swipe(null, n, null), n -> s.putCard(ZERO_KEY, Devices.m1Card(n)), s::removeCard);
                }),
                model("cpos", () -> {
                    com.ixvivik.tunguska.cpos.device.server.StandInDeviceServer s = Devices.cposServer();
                    return reader(n -> s.swipe(null, n, null), n -> s.putCard(ZERO_KEY, Devices.m1Card(n)), s::removeCard);
                }),
        };
        for (Object[] m : models) {
            NewlandPosFactory.newPos = false; // a fresh process on each terminal
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ; // none left from the last model
            Reader reader = ((Supplier<Reader>) m[1]).get();
            Devices.model((String) m[0]);
            org.robolectric.android.controller.ActivityController<MemberReadCardAct> screen = Devices.openRunning(MemberReadCardAct.class);
            MemberReadCardAct act = screen.get();

            // An unknown card: looked up, refused, and the reader goes on reading.
            // (swiped again when the reader missed it, as a cashier does)
            org.robolectric.shadows.ShadowToast.reset();
            try {
                Devices.awaitRunning(m[0] + " swipe", () -> attempt(() -> reader.swipe("99999"))
                        && Devices.held(2000, () -> "99999".equals(text(act, R.id.readcard_edt_cardid))));
            } catch (AssertionError e) {
                throw new AssertionError(e.getMessage() + ": " + readerState(), e);
            }
            Devices.awaitRunning(m[0] + " refused", () -> lastDialog() != null && lastDialog().isShowing());
            lastDialog().dismiss();
            // The member's M1 card (number in blocks 5 and 6) opens the member.
            attempt(() -> {
                reader.putM1("10001");
                return true;
            });
            Devices.awaitRunning(m[0] + " M1", () -> "10001".equals(text(act, R.id.readcard_edt_cardid)));
            reader.removeCards(); // the member takes the card away
            Devices.awaitRunning(m[0] + " member", () -> shadowOf(act).peekNextStartedActivity() != null);
            Intent next = shadowOf(act).getNextStartedActivity();
            assertEquals((String) m[0], MemberDetailAct.class.getName(), next.getComponent().getClassName());
            assertEquals((String) m[0], "m-0001", next.getBundleExtra("intent_bundle").getString("guid"));
            screen.pause().stop().destroy();
            Devices.within(1000, () -> false); // the stopped reader ends its last wait and closes, as the screen leaves
        }
    }

    @Test
    public void leavingTheReaderWhileTheLakalaServiceIsAwayDoesNotCrash() {
        Object lakala = com.draderel.androidvpos.hardwareFactory.lakala.LakalaPosFactory.getInstance();
        org.robolectric.util.ReflectionHelpers.setField(lakala, "magCardDev", null); // a fresh process
        org.robolectric.util.ReflectionHelpers.setField(lakala, "rfCardDev", null);
        Devices.model("lakala"); // its device service is not installed
        open(MemberReadCardAct.class).pause().stop().destroy();
    }

    /** What a reader that took no card was doing: the factory's last message, its state and its threads. */
    static String readerState() {
        Object f = HardwareManager.getInstance();
        StringBuilder b = new StringBuilder("toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + ", " + f);
        if (f instanceof com.draderel.androidvpos.hardwareFactory.wizarpos.WizarPosFactory) {
            for (String n : new String[]{"serviceRunning", "readRequested", "readThread", "lastReadThread"}) {
                Object v = org.robolectric.util.ReflectionHelpers.getField(f, n);
                b.append(", ").append(n).append(" ").append(v).append(v instanceof Thread ? " " + ((Thread) v).getState() : "");
            }
        }
        for (java.util.Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            String stack = Arrays.toString(t.getValue());
            if (stack.contains("hardwareFactory")) b.append("\n").append(t.getKey()).append(" ").append(stack);
        }
        return b.toString();
    }

    interface Step {
        boolean run(String number) throws Exception;
    }

    interface Put {
        void run(String number) throws Exception;
    }

    static Reader reader(Step swipe, Put m1, Runnable remove) {
        return new Reader() {
            @Override
            public boolean swipe(String number) throws Exception {
                return swipe.run(number);
            }

            @Override
            public void putM1(String number) throws Exception {
                m1.run(number);
            }

            @Override
            public void removeCards() {
                remove.run();
            }
        };
    }

    interface Attempt {
        boolean run() throws Exception;
    }

    static boolean attempt(Attempt a) {
        try {
            return a.run();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
