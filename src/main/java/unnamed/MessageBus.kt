package unnamed

typealias MessageBus = org.greenrobot.eventbus.EventBus
