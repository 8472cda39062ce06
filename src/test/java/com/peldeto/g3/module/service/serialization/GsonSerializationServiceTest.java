/*
 * Checks the Gson-backed serialization service that ARouter uses. It parses into maps and generic
 * lists, prints with line breaks before init and compactly after, and ARouter finds it by the
 * SerializationService interface.
 */
package com.peldeto.g3.module.service.serialization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.reflect.TypeToken;
import com.peldeto.g3.vo.BaseSpinnerVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GsonSerializationServiceTest {

    @Test
    public void roundTripsAndTurnsCompactAfterInit() {
        GsonSerializationService service = new GsonSerializationService();
        Map<?, ?> map = service.json2Object("{\"a\":1}", Map.class);
        // Gson reads numbers into an untyped map as Double, so 1 comes back as 1.0.
        assertEquals(1.0, map.get("a"));
        // The anonymous TypeToken keeps the List<Integer> element type, so the elements are
        // Integers rather than Doubles.
        List<Integer> list = service.parseObject("[1,2]", new TypeToken<List<Integer>>() {}.getType());
        assertEquals(2, (int) list.get(1));
        // Before init the output is pretty-printed with line breaks, and after init(null) it is
        // compact, with the Double printed as 1.0.
        assertTrue(service.object2Json(map).contains("\n"));
        service.init(null);
        assertEquals("{\"a\":1.0}", service.object2Json(map));
        assertFalse(service.object2Json(new Object[]{1}).isEmpty());
    }

    @Test
    public void aRouterFindsItBySerializationServiceType() {
        // Looking up by interface type finds this implementation without it being named.
        SerializationService service = ARouter.getInstance().navigation(SerializationService.class);
        assertTrue(service instanceof GsonSerializationService);
        // A round trip through JSON keeps the text, key and extra fields.
        BaseSpinnerVO back = service.json2Object(service.object2Json(new BaseSpinnerVO(0, "金缘珠宝", "jy", "7")), BaseSpinnerVO.class);
        assertEquals("金缘珠宝 jy 7", back.getText() + " " + back.getKey() + " " + back.getExtra());
    }
}
