/*
 * Listens to feature list changes and attribute changes of a physics interface and, on each event,
 * inverts the showGeometricNonlinearity property on every step of every study in the model that
 * has it. Both event kinds run the same toggle, so each event flips the flag once and two events
 * in a row restore it. register must be called for the handler to receive anything.
 */
package com.zentaria.solid.events;

import com.zentaria.applapi.events.EntityEventHandler;
import com.zentaria.applapi.events.EventHandlerBase;
import com.zentaria.applapi.events.ListEventHandler;
import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.ModelEntity;
import com.zentaria.model.internal.PropFeature;
import com.zentaria.model.internal.Study;
import com.zentaria.model.internal.events.ENTITY_EVENT_TYPES;
import com.zentaria.model.internal.events.LIST_EVENT_TYPES;
import com.zentaria.model.internal.events.ModelEntityEvent;
import com.zentaria.model.internal.events.ModelEntityListEvent;
import com.zentaria.model.internal.events.ModelEventManager;
import com.zentaria.model.internal.physics.Physics;

import java.util.Iterator;

public class NonlinearityToggleListener extends EventHandlerBase implements EntityEventHandler, ListEventHandler{

    public NonlinearityToggleListener(String nodeName)
    {
        super(nodeName);
    }

    /**
     * Both registrations use the same handler name, which ties list and attribute events on the
     * mode's features to this one object.
     */
    public void register(ModelEventManager mem, Physics mode, ModelEntity feat)
    {
        mem.addListEventHandler(mode.feature(), LIST_EVENT_TYPES.ANY, feat, getHandlerName(), false);
        mem.addEntityEventHandler(mode.feature(), ENTITY_EVENT_TYPES.ATTRIBUTE, 6, feat, getHandlerName(), false);
    }

    public void onListEvent(ModelEntityListEvent inEvent)
    {
        // The model is reached through the changed list; studies live at model level, not under
        // the physics mode.
        Model model = inEvent.getList().getModel();
        toggleNonlinearity(model);
    }

    public void onEntityEvent(ModelEntityEvent inEvent)
    {
        // For attribute events the model is reached through the changed entity instead.
        Model model = inEvent.getObject().getModel();
        toggleNonlinearity(model);
    }

    // Flips the geometric nonlinearity display flag of every study step that has one
    private void toggleNonlinearity( Model model )
    {
        // Raw iterators with casts: a study or study step that is not a Study or PropFeature would
        // throw ClassCastException here.
        Iterator studyIt = model.study().iterator();

        while(studyIt.hasNext())
        {
            Study studyFeat = (Study)studyIt.next();
            Iterator featIt = studyFeat.feature().iterator();
            while (featIt.hasNext())
            {
                PropFeature feature = (PropFeature)featIt.next();

                // Steps lacking the property are skipped, so only steps that show this setting are
                // changed.
                if(feature.hasProperty("showGeometricNonlinearity"))
                    feature.set("showGeometricNonlinearity", !feature.getBoolean("showGeometricNonlinearity"));
            }
        }
    }

}
