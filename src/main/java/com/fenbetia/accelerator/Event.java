package com.fenbetia.accelerator;

/**
 * A kind of event campaigns react to, named and typed as in the event type map.
 */
class Event
{
    final String name;
    final int type;
    
    Event(String name, int type)
    {
        this.name = name;
        this.type = type;
    }
    
    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof Event)) {
            return false;
        }
        Event other = (Event) o;
        return type == other.type && (name == null ? other.name == null : name.equals(other.name));
    }
    
    @Override
    public int hashCode()
    {
        return 31 * (name == null ? 0 : name.hashCode()) + type;
    }
}
