package com.peldeto.g3.module.service.serialization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.util.List;
import java.util.Map;

public class GsonSerializationServiceTest {

    @Test
    public void roundTripsAndTurnsCompactAfterInit() {
        GsonSerializationService service = new GsonSerializationService();
        Map<?, ?> map = service.json2Object("{\"a\":1}", Map.class);
        assertEquals(1.0, map.get("a"));
        List<Integer> list = service.parseObject("[1,2]", new TypeToken<List<Integer>>() {}.getType());
        assertEquals(2, (int) list.get(1));
        assertTrue(service.object2Json(map).contains("\n"));
        service.init(null);
        assertEquals("{\"a\":1.0}", service.object2Json(map));
        assertFalse(service.object2Json(new Object[]{1}).isEmpty());
    }
}
