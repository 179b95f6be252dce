/*
 * Stand-in for hX_4, the client menu runtime of WebSphere's JSF widgets, which
 * can't be had here. It takes the calls that the navmenu tag's script makes and
 * shows each menu as nested lists of links inside the menu's div, nothing fancier.
 */
var hX_4 = {
	items: {},

	// a menu: new hX_4.J_M("key:value", ...)
	J_M: function () {
		this.children = [];
	},

	// a menu item: new hX_4.J_MI("lab:Label", "action:goto", "target:url('href')") or ("sep[:Label]")
	J_MI: function () {
		this.children = [];
		for (var i = 0; i < arguments.length; i++) {
			var a = arguments[i], p = a.indexOf(':');
			var key = p < 0 ? a : a.substring(0, p), value = p < 0 ? null : a.substring(p + 1);
			if (key == 'lab' || key == 'sep') this.label = value;
			if (key == 'target') this.href = value.replace(/^url\('(.*)'\)$/, '$1');
		}
	},

	add: function (id, menu) {
		hX_4.items[id] = menu;
	},

	// addS(parentId, [items]): the items become parentId-1, parentId-2, ...
	// addS(parentId, selfId, item[, pos]): the item becomes selfId, at pos or at the end
	addS: function (parentId, selfId, item, pos) {
		var parent = hX_4.items[parentId];
		if (!parent) return;
		if (selfId instanceof Array) {
			for (var i = 0; i < selfId.length; i++) {
				hX_4.items[parentId + '-' + (i + 1)] = selfId[i];
				parent.children.push(selfId[i]);
			}
		} else {
			hX_4.items[selfId] = item;
			parent.children.splice(pos == null ? parent.children.length : pos, 0, item);
		}
		var menuId = parentId.split('-')[0];
		document.getElementById(menuId).innerHTML = hX_4.list(hX_4.items[menuId].children);
	},

	list: function (children) {
		var html = '';
		for (var i = 0; i < children.length; i++) {
			var c = children[i];
			if (c.label == null) continue;
			html += '<li>' + (c.href ? '<a href="' + c.href + '">' + c.label + '</a>' : c.label) + hX_4.list(c.children) + '</li>';
		}
		return html ? '<ul>' + html + '</ul>' : '';
	}
};
