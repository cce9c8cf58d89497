# Placeholder Photon effect: one emitter name a line.
fire_tornado_flames
fire_tornado_smoke
